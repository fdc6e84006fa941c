package game.contest.ui;

import game.event.Action;

/**
 * Sports tab action. Needs the owner's listener to be set.
 */
class SportsListener implements Action {
	final FunctionMenu owner;

	SportsListener(FunctionMenu owner) {
		this.owner = owner;
	}

	@Override
	public void perform() {
		this.owner.listener.sports();
	}

}
