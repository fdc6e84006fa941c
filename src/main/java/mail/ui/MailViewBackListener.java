package mail.ui;

import app.event.Action;

/**
 * Back button action. It closes the owning mail view scene.
 */
class MailViewBackListener implements Action {
	final MailView view;

	MailViewBackListener(MailView v) {
		this.view = v;
	}

	@Override
	public void perform() {
		view.goBack();
	}
}
