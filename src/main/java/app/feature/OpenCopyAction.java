/*
 * Switches to a TeamMainScreen built with 1; attached for unlock index 8.
 */
package app.feature;

import app.game2.GameMain;
import game.command.Action;
import game.teamduel.TeamMainScreen;

class OpenCopyAction implements Action {

	@Override
	public void execute() {
		GameMain.switchScene(new TeamMainScreen(1));
	}
}
