/*
 * Tab action that forwards to the owning menu's listener plunder(), so setListener must have been
 * called first.
 */
package game.contest.ui;

import game.command.Action;

class PlunderListener implements Action {
	final FunctionMenu owner;

	PlunderListener(FunctionMenu owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		this.owner.listener.plunder();
	}

}
