package mail.ui;

import game.command.Action;
import app.game2.GameMain;

class MailReplyListener implements Action {
	final MailView view;

	MailReplyListener(MailView v) {
		this.view = v;
	}

	@Override
	public void execute() {
		// Reply opens only when a sender was loaded. The view closes either way.
		if (view.fetcher != null && view.fetcher.mail != null && view.fetcher.mail.getSender() != null) {
			// 打开邮件回复输入窗口
			GameMain.switchScene(new MailComposeScreen(view.fetcher.mail.getSender()));
		}
		view.goBack();
	}
}
