/*
 * When onFinish is called, passes value to target.setVisible; its per-frame update does nothing.
 */
package app.tasks;

import app.battle2.BattleActor;

public class SetFlagTask extends BaseTask {

	private BattleActor target;

	private boolean value;

	public SetFlagTask(BattleActor target, boolean value) {
		this.target = target;
		this.value = value;
	}

	@Override
	public void onFinish() {
		target.setVisible(value);
	}

}
