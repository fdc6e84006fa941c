/*
 * Switches to a TeamMainScreen built with 2; attached for unlock index 11.
 */
package app.feature;

import app.game2.GameMain;
import game.command.Action;
import game.teamduel.TeamMainScreen;

class OpenPlunderAction implements Action{

	@Override
	public void execute() {
		GameMain.switchScene(new TeamMainScreen(2));
	}

}
