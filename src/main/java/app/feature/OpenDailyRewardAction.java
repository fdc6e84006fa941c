/*
 * Switches the scene to a new JobManagerPanel; FeatureUnlocks attaches it for unlock index 1.
 */
package app.feature;

import app.activity.reward.JobManagerPanel;
import app.game2.GameMain;
import game.command.Action;

class OpenDailyRewardAction implements Action{

	@Override
	public void execute() {
		GameMain.switchScene(new JobManagerPanel());
	}
}
