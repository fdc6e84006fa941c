/*
 * Back action for the mail view's form; executing it removes the MailView scene.
 */
package mail.ui;

import game.command.Action;

class MailViewBackListener implements Action {
	final MailView view;

	MailViewBackListener(MailView v) {
		this.view = v;
	}

	@Override
	public void execute() {
		view.goBack();
	}
}
