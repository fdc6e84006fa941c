package app.sacrifice;

import app.event.Action;

class ExitAction implements Action {
	final SacrificePanel owner;

	ExitAction(SacrificePanel paramSacrificePanel) {
		this.owner = paramSacrificePanel;
	}

	/**
	 * Forwards to the panel callback, which must already be set.
	 */
	public void perform() {
		this.owner.callback.onExit();
	}
}
