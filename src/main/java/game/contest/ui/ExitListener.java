/*
 * Tab action that forwards to the owning menu's listener exit(), so setListener must have been
 * called first.
 */
package game.contest.ui;

import game.command.Action;

class ExitListener implements Action {
	final FunctionMenu owner;

	ExitListener(FunctionMenu owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		this.owner.listener.exit();
	}
}
