/*
 * Tab action that forwards a tap on the buy tab to the screen callback's buy method.
 */
package app.shop;

import game.command.Action;

class BuyButtonListener implements Action {

	final ShopMenuScreen screen;

	BuyButtonListener(ShopMenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public void execute() {
		screen.callback.buy();
	}
}
