package mail.ui;

import app.event.Action;

/**
 * Close action of the editor. It closes its compose scene.
 */
class ComposeCloseListener implements Action {
	final MailComposeScreen screen;

	ComposeCloseListener(MailComposeScreen s) {
		this.screen = s;
	}

	@Override
	public void perform() {
		screen.close();
	}
}
