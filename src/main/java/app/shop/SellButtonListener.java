package app.shop;

import game.action.Action;

class SellButtonListener implements Action {

	final ShopMenuScreen screen;

	SellButtonListener(ShopMenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public void perform() {
		// Requires the screen's callback to be set beforehand.
		screen.callback.sell();
	}
}
