package app.trade.ui;

import game.action.Action;

class RedemptionClick implements Action {
	final MainMenu owner;

	RedemptionClick(MainMenu window) {
		this.owner = window;
	}

	/**
	 * Throws NullPointerException if the menu's listener was never set.
	 */
	public void run() {
		owner.listener.onRedemption();
	}

}
