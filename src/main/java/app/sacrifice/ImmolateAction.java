package app.sacrifice;

import game.command.Action;

class ImmolateAction implements Action {
	final SacrificePanel owner;

	ImmolateAction(SacrificePanel paramSacrificePanel) {
		this.owner = paramSacrificePanel;
	}

	/**
	 * Forwards to the panel callback, which must already be set.
	 */
	public void execute() {
		this.owner.callback.onImmolate();
	}
}
