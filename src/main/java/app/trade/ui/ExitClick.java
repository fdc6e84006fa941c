/*
 * Forwards an exit tab activation to the menu's current listener.
 */
package app.trade.ui;

import game.command.Action;

class ExitClick implements Action{
	final MainMenu owner;
	ExitClick(MainMenu owner){
		this.owner=owner;
	}
	public void execute() {
		owner.listener.onExit();
	}

}
