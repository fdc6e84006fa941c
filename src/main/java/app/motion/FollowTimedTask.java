/*
 * Each frame advances view's own frame and snaps it to anchor plus offset; after duration frames
 * it executes the optional onFinish and removes itself from tasks.
 */
package app.motion;

import app.battle2.BattleActor;
import game.command.Action;
import game.effect.Entity;
import game2.Updatable;

import java.util.Vector;

public class FollowTimedTask implements Updatable {

	private int elapsed;

	private Vector tasks;

	private Action onFinish;

	private Entity view;

	private BattleActor anchor;

	private int offsetX;

	private int offsetY;

	private int duration;

	public FollowTimedTask(Vector tasks, Action onFinish, Entity view, BattleActor anchor,
			int offsetX, int offsetY, int duration) {
		this.tasks = tasks;
		this.onFinish = onFinish;
		this.view = view;
		this.anchor = anchor;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.duration = duration;

		// Setting the position here puts the view at the offset right away, before the first
		// advanceFrame call.
		view.setX(anchor.getX() + offsetX);
		view.setY(anchor.getY() + offsetY);

	}

	@Override
	public void advanceFrame() {

		view.advanceFrame();
		view.setX(anchor.getX() + offsetX);
		view.setY(anchor.getY() + offsetY);

		elapsed++;
		if (elapsed >= duration) {
			if (onFinish != null) {
				onFinish.execute();
			}
			tasks.removeElement(this);
		}
	}

}
