/*
 * Tab action that forwards to the panel callback's onImmolate. The callback is read when the
 * action runs, not when the action is built.
 */
package app.sacrifice;

import game.command.Action;

class ImmolateAction implements Action {
	final SacrificePanel owner;

	ImmolateAction(SacrificePanel owner) {
		this.owner = owner;
	}

	public void execute() {
		this.owner.callback.onImmolate();
	}
}
