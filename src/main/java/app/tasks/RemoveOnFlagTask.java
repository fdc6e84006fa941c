/*
 * Once view.isDone() is true, removes view from both the sprites and hits lists and then itself
 * from tasks, all in the same frame.
 */
package app.tasks;

import game.effect.Entity;

import java.util.Vector;

public class RemoveOnFlagTask extends BaseTask {

	private Vector tasks;

	private Vector sprites;

	private Vector hits;

	private Entity view;

	public RemoveOnFlagTask(Vector tasks, Vector sprites, Vector hits, Entity view) {
		this.tasks = tasks;
		this.sprites = sprites;
		this.hits = hits;
		this.view = view;
	}

	@Override
	public void advanceFrame() {
		if (view.isDone()) {
			sprites.removeElement(view);
			hits.removeElement(view);
			tasks.removeElement(this);

		}
	}

}
