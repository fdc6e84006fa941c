/*
 * Action handed to the compose editor; executing it removes the owning MailComposeScreen through
 * its close method.
 */
package mail.ui;

import game.command.Action;

class ComposeCloseListener implements Action {
	final MailComposeScreen screen;

	ComposeCloseListener(MailComposeScreen s) {
		this.screen = s;
	}

	@Override
	public void execute() {
		screen.close();
	}
}
