package app.trade.ui;

import game.action.Action;

class ExitClick implements Action{
	final MainMenu owner;
	ExitClick(MainMenu owner){
		this.owner=owner;
	}
	/**
	 * Uses whatever listener is set at click time; a later setListener takes effect immediately.
	 */
	public void run() {
		owner.listener.onExit();
	}

}
