/*
 * Tab action that forwards to the owning menu's listener rank(), so setListener must have been
 * called first.
 */
package game.contest.ui;

import game.command.Action;

class RankListener implements Action {
	final FunctionMenu owner;

	RankListener(FunctionMenu owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		this.owner.listener.rank();
	}

}
