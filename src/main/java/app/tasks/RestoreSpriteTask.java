/*
 * Does nothing per frame; its onFinish appends sprite to the tasks list it was given.
 */
package app.tasks;

import game.effect.Entity;

import java.util.Vector;

public class RestoreSpriteTask extends BaseTask {

	private Vector tasks;

	private Entity sprite;

	public RestoreSpriteTask(Vector tasks, Entity sprite) {
		this.tasks = tasks;
		this.sprite = sprite;
	}

	@Override
	public void onFinish() {
		tasks.addElement(sprite);
	}

}
