package game.contest.ui;

import game.event.Action;

/**
 * Exit tab action. Needs the owner's listener to be set.
 */
class ExitListener implements Action {
	final FunctionMenu owner;

	ExitListener(FunctionMenu owner) {
		this.owner = owner;
	}

	@Override
	public void perform() {
		this.owner.listener.exit();
	}
}
