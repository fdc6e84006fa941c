/*
 * Switches to a GamePanel built with 2; attached for unlock index 7.
 */
package app.feature;

import app.game2.GameMain;
import app.ui.equip.GamePanel;
import game.command.Action;

class OpenSoulAction implements Action{

	@Override
	public void execute() {
		GameMain.switchScene(new GamePanel(2));
	}
}
