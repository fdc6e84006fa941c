/*
 * Forwards an auction tab activation to the menu's current listener.
 */
package app.trade.ui;

import game.command.Action;

class AuctionClick implements Action{
	final MainMenu owner;
	AuctionClick(MainMenu owner){
		this.owner=owner;
	}
	public void execute() {
		owner.listener.onAuction();
	}

}
