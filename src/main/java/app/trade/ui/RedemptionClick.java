/*
 * Forwards a redemption tab activation to the menu's listener when executed.
 */
package app.trade.ui;

import game.command.Action;

class RedemptionClick implements Action {
	final MainMenu owner;

	RedemptionClick(MainMenu window) {
		this.owner = window;
	}

	public void execute() {
		owner.listener.onRedemption();
	}

}
