/*
 * Waits until sprite.getScore() equals state, then executes the optional onFinish and removes
 * itself from tasks; the check is exact, so a score that jumps past state never triggers it.
 */
package app.motion;

import app.battle2.BattleActor;
import game.command.Action;
import game2.Updatable;

import java.util.Vector;

public class OnStateTask implements Updatable {

	private Vector tasks;

	private BattleActor sprite;

	private Action onFinish;

	private int state;

	public OnStateTask(Vector tasks, Action onFinish, BattleActor sprite, int state) {
		this.tasks = tasks;
		this.sprite = sprite;
		this.onFinish = onFinish;
		this.state = state;
	}

	@Override
	public void advanceFrame() {
		if (sprite.getScore() == state) {

			if (onFinish != null) {
				onFinish.execute();
			}

			tasks.removeElement(this);
		}
	}

}
