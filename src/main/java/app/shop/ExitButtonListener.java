/*
 * Tab action that forwards a tap on the exit tab to the screen callback's exit method.
 */
package app.shop;

import game.command.Action;

class ExitButtonListener implements Action {

	final ShopMenuScreen screen;

	ExitButtonListener(ShopMenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public void execute() {
		screen.callback.exit();
	}
}
