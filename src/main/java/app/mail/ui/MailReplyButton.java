/*
 * Reply button. It shows the reply word image, and on activation it plays a sound and runs the
 * owner's subjectRow action if one is set.
 */
package app.mail.ui;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

/**
 * 回复邮件按钮
 *
 */
class MailReplyButton extends WordFrameButton {

	final ComposeScreen owner;

	MailReplyButton(ComposeScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Image createLightImage() {
		return loadBitmap("word_reply.png", 7);
	}

	@Override
	public void activate() {
		
		SoundEffects.playSound((byte) 4, 1);
		
		if(owner.subjectRow != null) owner.subjectRow.execute();
		
	}
	

}
