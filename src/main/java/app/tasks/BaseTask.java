/*
 * No-op base whose onFinish and advanceFrame subclasses override as needed.
 */
package app.tasks;

import game2.Updatable;

public class BaseTask implements Updatable {

	public void onFinish() {

	}

	@Override
	public void advanceFrame() {

	}

}
