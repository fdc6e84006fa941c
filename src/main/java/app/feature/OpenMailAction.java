/*
 * Switches to a ShopPage built with 2; attached for unlock index 0.
 */
package app.feature;

import app.craft.ui.ShopPage;
import app.game2.GameMain;
import game.command.Action;

class OpenMailAction implements Action {

	@Override
	public void execute() {
		GameMain.switchScene(new ShopPage(2));
	}
}
