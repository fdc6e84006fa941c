/*
 * Forwards a consign tab activation to the menu's current listener.
 */
package app.trade.ui;

import game.command.Action;

class ConsignClick implements Action{
	final MainMenu owner;
	ConsignClick(MainMenu owner){
		this.owner=owner;
	}
	public void execute() {
		owner.listener.onConsign();
	}

}
