/*
 * Tab action that forwards to the owning menu's listener challenge(), so setListener must have
 * been called first.
 */
package game.contest.ui;

import game.command.Action;

class ChallengeListener implements Action {
	final FunctionMenu owner;

	ChallengeListener(FunctionMenu owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		this.owner.listener.challenge();
	}
}
