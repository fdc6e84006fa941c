/*
 * Shows one mail. It builds the form with back and reply actions, shows a loading animation, and
 * starts a MailFetcher, which later fills the form through showMail. Input is ignored while the
 * animation exists; after each paint the animation is dropped once the fetcher reports loaded. If
 * the reply reports failure, loaded stays false and the animation remains.
 */
package mail.ui;

import app.game2.GameMain;
import app.loading.LoadingAnimation;
import app.mail.ui.ComposeScreen;
import app.model.mail.Mail;
import platform.ui.graphics.Graphics;
import engine.GameCanvas;
import engine.Scene;

/**
 * 邮件查看窗口
 */
public class MailView extends Scene {
	// 邮件表单
	private ComposeScreen form;
	// 等待对话框
	private LoadingAnimation dialog;

	/**
	 * Package visible so MailReplyListener can read the loaded sender.
	 */
	MailFetcher fetcher;

	public MailView(int mailId) {
		form = new ComposeScreen();
		form.setRecipientRow(new MailViewBackListener(this));
		form.setSubjectRow(new MailReplyListener(this));
		dialog = new LoadingAnimation();
		// 加载邮件
		fetcher = new MailFetcher(this, mailId);
	}

	/**
	 * 显示邮件
	 */
	void showMail(Mail mail) {
		form.setMailData(mail);
	}

	private void releaseDialog() {
		if (dialog != null && fetcher != null && fetcher.loaded) {
			// 释放等待对话框
			dialog = null;
		}
	}

	final void goBack() {
		// 关闭当前界面
		GameMain.removeScene(this);
	}

	@Override
	public void onDrag(int mx, int my) {
		if (dialog == null && form.containsTouch(mx, my)) {
			form.handlePress(mx, my);
		}
	}

	@Override
	public void paint(Graphics g) {
		form.setPosition(GameCanvas.screenWidth >> 1,
				GameCanvas.screenHeight >> 1, 3);
		form.paint(g);

		if (dialog != null) {
			dialog.paint(g);
		}
		releaseDialog();
	}

	@Override
	public void onPress(int mx, int my) {
		if (dialog == null) {
			form.handleRelease(mx, my);
		}
	}

	@Override
	public void onRelease(int mx, int my) {
		if (dialog == null) {
			form.handleDrag(mx, my);
		}
	}

	@Override
	public void hide() {
		form.releaseResources();
	}
}
