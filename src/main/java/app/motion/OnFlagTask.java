/*
 * Polls view.isDone() every frame and, the first time it is true, executes the optional onFinish
 * and removes itself from tasks, so the action runs once.
 */
package app.motion;

import game.command.Action;
import game.effect.Entity;
import game2.Updatable;

import java.util.Vector;

public class OnFlagTask implements Updatable {

	private Vector tasks;

	private Action onFinish;

	private Entity view;

	public OnFlagTask(Vector tasks, Action onFinish, Entity view) {
		this.tasks = tasks;
		this.onFinish = onFinish;
		this.view = view;
	}

	@Override
	public void advanceFrame() {

		if (view.isDone()) {
			if (onFinish != null) {
				onFinish.execute();
			}
			tasks.removeElement(this);
		}
	}
}
