/*
 * Tab action that forwards to the panel callback's onExit, reading the callback at the moment the
 * action runs.
 */
package app.sacrifice;

import game.command.Action;

class ExitAction implements Action {
	final SacrificePanel owner;

	ExitAction(SacrificePanel owner) {
		this.owner = owner;
	}

	public void execute() {
		this.owner.callback.onExit();
	}
}
