/*
 * On its first frame adds task to the to list and removes itself from the from list, handing work
 * from one list to the other.
 */
package app.tasks;

import game2.Updatable;

import java.util.Vector;

public class TransferTask extends BaseTask {

	private Vector from;

	private Vector to;

	private Updatable task;

	public TransferTask(Vector from, Vector to, Updatable task) {
		this.from = from;
		this.to = to;
		this.task = task;
	}

	@Override
	public void advanceFrame() {
		to.addElement(task);
		from.removeElement(this);
	}

}
