/*
 * Does nothing but count frames, removing itself from tasks after duration of them, which makes it
 * a plain delay step.
 */
package app.tasks;

import java.util.Vector;

public class CountTask extends BaseTask {

	private int elapsed;

	private Vector tasks;

	private int duration;

	public CountTask(Vector tasks, int duration) {
		this.tasks = tasks;
		this.duration = duration;
	}

	@Override
	public void advanceFrame() {
		elapsed++;
		if (elapsed >= duration) {
			tasks.removeElement(this);
		}
	}

}
