/*
 * Groups BaseTask children so one onFinish call fans out to each child in the order they were
 * added.
 */
package app.tasks;

import java.util.Vector;

public class CompositeTask extends BaseTask {

	private Vector children;

	public CompositeTask() {
		children = new Vector();
	}

	@Override
	public void onFinish() {
		for (int i = 0; i < children.size(); i++) {
			((BaseTask) children.elementAt(i)).onFinish();
		}
	}

	public void add(BaseTask task) {
		children.addElement(task);
	}
}
