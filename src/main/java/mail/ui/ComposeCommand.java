/*
 * Button in the mail list's command grid that plays a sound when activated and then opens a blank
 * MailComposeScreen as a new scene.
 */
package mail.ui;

import app.game2.GameMain;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;

/**
 * 撰写邮件命令
 */
class ComposeCommand extends TextButton {
	final MailListScreen owner;

	public ComposeCommand(MailListScreen me) {
		owner = me;

		setLabel("撰写");
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);

		// 打开撰写邮件窗口
		GameMain.switchScene(new MailComposeScreen());
	}
}
