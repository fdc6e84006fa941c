/*
 * Waits for view.isDone(), then counts duration frames from that point before executing the
 * optional onFinish and leaving tasks.
 */
package app.motion;

import game.command.Action;
import game.effect.Entity;
import game2.Updatable;

import java.util.Vector;

public class WaitForFlagTask implements Updatable {

	private int elapsed;

	private boolean started;

	private Vector tasks;

	private Action onFinish;

	private int duration;

	private Entity view;

	public WaitForFlagTask(Vector tasks, Action onFinish, int duration, Entity view) {

		this.tasks = tasks;
		this.onFinish = onFinish;
		this.duration = duration;
		this.view = view;

	}

	@Override
	public void advanceFrame() {

		if (view.isDone()) {
			// started latches, so the count continues even if isDone() later turns false; the
			// frame that first sees the flag already counts as one.
			started = true;
		}

		if (started) {

			elapsed++;
			if (elapsed >= duration) {
				if (onFinish != null) {
					onFinish.execute();
				}
				tasks.removeElement(this);
			}
		}

	}
}
