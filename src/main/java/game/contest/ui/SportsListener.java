/*
 * Tab action that forwards to the owning menu's listener sports(), so setListener must have been
 * called first.
 */
package game.contest.ui;

import game.command.Action;

class SportsListener implements Action {
	final FunctionMenu owner;

	SportsListener(FunctionMenu owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		this.owner.listener.sports();
	}

}
