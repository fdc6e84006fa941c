package app.trade.ui;

import game.action.Action;

class ConsignClick implements Action{
	final MainMenu owner;
	ConsignClick(MainMenu owner){
		this.owner=owner;
	}
	/**
	 * The listener is looked up on each click, so setListener must run before the first one.
	 */
	public void run() {
		owner.listener.onConsign();
	}

}
