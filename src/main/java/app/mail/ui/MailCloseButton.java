/*
 * Close button for the mail screen. It shows the close word image, and on activation it plays a
 * sound and runs the owner's recipientRow action when that field is set.
 */
package app.mail.ui;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

/**
 * 关闭邮件对话框
 *
 */
class MailCloseButton extends WordFrameButton {

	final ComposeScreen owner;

	MailCloseButton(ComposeScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Image createLightImage() {
		return loadBitmap("word_close.png", 7);
	}

	@Override
	public void activate() {
		
		SoundEffects.playSound((byte) 3, 1);
		
		if(owner.recipientRow != null) owner.recipientRow.execute();

	}

}
