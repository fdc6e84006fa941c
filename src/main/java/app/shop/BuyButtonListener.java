package app.shop;

import game.action.Action;

class BuyButtonListener implements Action {

	final ShopMenuScreen screen;

	BuyButtonListener(ShopMenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public void perform() {
		// Requires the screen's callback to be set beforehand.
		screen.callback.buy();
	}
}
