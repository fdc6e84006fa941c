/*
 * Switches the scene to a new FriendWindow; FeatureUnlocks attaches it for unlock index 9.
 */
package app.feature;

import app.activity.reward.FriendWindow;
import app.game2.GameMain;
import game.command.Action;

class OpenBlackMarketAction implements Action{

	@Override
	public void execute() {
		GameMain.switchScene(new FriendWindow());
	}
	
}
