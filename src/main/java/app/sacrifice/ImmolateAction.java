package app.sacrifice;

import app.event.Action;

class ImmolateAction implements Action {
	final SacrificePanel owner;

	ImmolateAction(SacrificePanel paramSacrificePanel) {
		this.owner = paramSacrificePanel;
	}

	/**
	 * Forwards to the panel callback, which must already be set.
	 */
	public void perform() {
		this.owner.callback.onImmolate();
	}
}
