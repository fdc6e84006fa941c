package app.motion;

import game.command.Action;
import game.effect.Entity;
import game2.Updatable;

import java.util.Vector;

/**
 * Waits, checking every frame, until view.getPhase() equals state. Then it runs onFinish and
 * removes itself.
 */
public class AwaitStateTask implements Updatable {

	private Vector tasks;

	private Action onFinish;

	private Entity view;

	private byte state;

	public AwaitStateTask(Vector tasks, Action onFinish, Entity view, byte state) {
		this.tasks = tasks;
		this.onFinish = onFinish;
		this.view = view;
		this.state = state;
	}

	@Override
	public void advanceFrame() {
		if (view.getPhase() == state) {
			if (onFinish != null) {
				onFinish.execute();
			}
			tasks.removeElement(this);
		}

	}

}
