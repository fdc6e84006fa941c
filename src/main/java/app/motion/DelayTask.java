/*
 * Counts frames and, once duration frames have run, executes the optional onFinish action and
 * takes itself out of the shared tasks list, so the action runs at most once.
 */
package app.motion;

import game.command.Action;
import game2.Updatable;

import java.util.Vector;

public class DelayTask implements Updatable {

	private int elapsed;

	private Vector tasks;

	private Action onFinish;

	private int duration;

	public DelayTask(Vector tasks, Action onFinish, int duration) {
		this.tasks = tasks;
		this.onFinish = onFinish;
		this.duration = duration;
	}

	@Override
	public void advanceFrame() {
		elapsed++;

		// With duration 3 the action fires on the third call; a duration of zero or less fires on
		// the first.
		if (elapsed >= duration) {
			if (onFinish != null) {
				onFinish.execute();
			}
			tasks.removeElement(this);
		}
	}

}
