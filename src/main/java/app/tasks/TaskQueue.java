package app.tasks;

import game2.Updatable;

import java.util.Vector;

	/**
	 * Runs the queued tasks one at a time, head first, and removes itself from
	 * its parent once the queue is empty.
	 */
	public class TaskQueue extends BaseTask {

		private Vector parent;

		public Vector tasks;

		/**
		 * tasks is public so queued tasks can remove themselves from it. The head never leaving
		 * blocks the queue.
		 */
		public TaskQueue(Vector parent) {
			this.parent = parent;
			this.tasks = new Vector();
		}

		public void enqueue(Updatable task) {
			tasks.addElement(task);
		}

		@Override
		public void advanceFrame() {
			// An empty queue removes itself on its first frame, so enqueue before it runs.
			if (!tasks.isEmpty()) {
				((Updatable) tasks.firstElement()).advanceFrame();
			} else {
				parent.removeElement(this);
			}
		}
	}
