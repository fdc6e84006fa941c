package app.feature;

import app.activity.reward.JobManagerPanel;
import app.game2.GameMain;
import game.action.Action;

/**
 * Open action for unlock index 1; opens a JobManagerPanel.
 */
class OpenDailyRewardAction implements Action{

	@Override
	public void run() {
		GameMain.switchScene(new JobManagerPanel());
	}
}
