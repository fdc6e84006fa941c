package app.trade.ui;

import game.action.Action;

class AuctionClick implements Action{
	final MainMenu owner;
	AuctionClick(MainMenu owner){
		this.owner=owner;
	}
	/**
	 * Reads owner.listener at click time, so a click before setListener throws
	 * NullPointerException.
	 */
	public void run() {
		owner.listener.onAuction();
	}

}
