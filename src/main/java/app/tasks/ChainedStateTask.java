package app.tasks;

import game.effect.Entity;

import java.util.Vector;

/**
 * Once view.getPhase() equals state, it removes itself and then calls the optional next task's
 * onFinish.
 */
public class ChainedStateTask extends BaseTask {

	private BaseTask next;

	private Vector tasks;

	private Entity view;

	private byte state;

	public ChainedStateTask(Vector tasks, Entity view, byte state) {
		this.tasks = tasks;
		this.view = view;
		this.state = state;
	}

	public void setNext(BaseTask next) {
		this.next = next;
	}

	@Override
	public void advanceFrame() {
		if (view.getPhase() == state) {
			tasks.removeElement(this);

			if (next != null) {
				next.onFinish();
			}
		}
	}

}
