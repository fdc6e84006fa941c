/*
 * Switches to a ShopPage built with 1; attached for unlock index 4.
 */
package app.feature;

import app.craft.ui.ShopPage;
import app.game2.GameMain;
import game.command.Action;

class OpenCraftAction implements Action{

	@Override
	public void execute() {
		GameMain.switchScene(new ShopPage(1));
	}
}
