package game.contest.ui;

import game.event.Action;

/**
 * Plunder tab action. Needs the owner's listener to be set.
 */
class PlunderListener implements Action {
	final FunctionMenu owner;

	PlunderListener(FunctionMenu owner) {
		this.owner = owner;
	}

	@Override
	public void perform() {
		this.owner.listener.plunder();
	}

}
