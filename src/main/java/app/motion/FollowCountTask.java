/*
 * Keeps view pinned at anchor's position plus a fixed offset for duration frames, then removes
 * itself from tasks; it runs no completion action.
 */
package app.motion;

import game.effect.Entity;
import game2.Updatable;

import java.util.Vector;

public class FollowCountTask implements Updatable {

	private int elapsed;

	private Vector tasks;

	private Entity view;

	private Entity anchor;

	private int offsetX;

	private int offsetY;

	private int duration;

	public FollowCountTask(Vector tasks, Entity view, Entity anchor, int offsetX, int offsetY,
			int duration) {

		this.tasks = tasks;
		this.view = view;
		this.anchor = anchor;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.duration = duration;

		// Placing the view in the constructor means it already sits at the offset before the first
		// frame runs.
		view.setX(anchor.getX() + offsetX);
		view.setY(anchor.getY() + offsetY);

	}

	@Override
	public void advanceFrame() {
		view.setX(anchor.getX() + offsetX);
		view.setY(anchor.getY() + offsetY);

		elapsed++;
		if (elapsed >= duration) {
			tasks.removeElement(this);
		}
	}

}
