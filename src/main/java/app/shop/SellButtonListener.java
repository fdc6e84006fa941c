/*
 * Tab action that forwards a tap on the sell tab to the screen callback's sell method.
 */
package app.shop;

import game.command.Action;

class SellButtonListener implements Action {

	final ShopMenuScreen screen;

	SellButtonListener(ShopMenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public void execute() {
		screen.callback.sell();
	}
}
