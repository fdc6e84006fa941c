package mail.ui;

import app.event.Action;
import app.game2.GameMain;

class MailReplyListener implements Action {
	final MailView view;

	MailReplyListener(MailView v) {
		this.view = v;
	}

	@Override
	public void perform() {
		// Reply opens only when a subject was loaded. The view closes either way.
		if (view.fetcher != null && view.fetcher.mail != null && view.fetcher.mail.getSubject() != null) {
			// 打开邮件回复输入窗口
			GameMain.switchScene(new MailComposeScreen(view.fetcher.mail.getSubject()));
		}
		view.goBack();
	}
}
