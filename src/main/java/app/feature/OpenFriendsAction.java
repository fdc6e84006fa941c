/*
 * Switches the scene to a new FriendListScreen; FeatureUnlocks attaches it for unlock index 2.
 */
package app.feature;

import app.activity.reward.FriendListScreen;
import app.game2.GameMain;
import game.command.Action;

class OpenFriendsAction implements Action {

	@Override
	public void execute() {
		GameMain.switchScene(new FriendListScreen());
	}
}
