/*
 * Switches to a GamePanel built with 3; attached for unlock index 3.
 */
package app.feature;

import app.game2.GameMain;
import app.ui.equip.GamePanel;
import game.command.Action;

class OpenJobChangeAction implements Action {
	@Override
	public void execute() {
		GameMain.switchScene(new GamePanel(3));
	}
}
