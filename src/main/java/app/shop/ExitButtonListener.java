package app.shop;

import game.action.Action;

class ExitButtonListener implements Action {

	final ShopMenuScreen screen;

	ExitButtonListener(ShopMenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public void perform() {
		// Requires the screen's callback to be set beforehand.
		screen.callback.exit();
	}
}
