package app.motion;

import game2.Updatable;

import java.util.Vector;

/**
 * Advances only the head of pending and leaves the list once pending is empty.
 */
public class TaskChain implements Updatable {

	private Vector tasks;

	private Vector pending;

	public TaskChain(Vector tasks, Vector pending) {
		this.tasks = tasks;
		this.pending = pending;
	}

	@Override
	public void advanceFrame() {
		// Only the head of the pending list runs; it removes itself when done
		if (!pending.isEmpty()) {
			((Updatable) pending.elementAt(0)).advanceFrame();
		} else {
			// If pending was empty from the start, this runs on the first frame.
			tasks.removeElement(this);
		}
	}

}
