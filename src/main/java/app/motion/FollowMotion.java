/*
 * Each frame lets view advance its own frame, then pins it at anchor plus offset, and ends once
 * the view lands exactly on (endX, endY), executing the optional onFinish before leaving tasks.
 */
package app.motion;

import app.battle2.BattleActor;
import game.command.Action;
import game.effect.Entity;
import game2.Updatable;

import java.util.Vector;

public class FollowMotion implements Updatable {

	private Vector tasks;

	private Action onFinish;

	private Entity view;

	private BattleActor anchor;

	private int offsetX;

	private int offsetY;

	private int endX;

	private int endY;

	public FollowMotion(Vector tasks, Action onFinish, Entity view, BattleActor anchor,
			int offsetX, int offsetY, int endX, int endY) {

		this.tasks = tasks;
		this.onFinish = onFinish;
		this.view = view;
		this.anchor = anchor;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.endX = endX;
		this.endY = endY;

		view.setX(anchor.getX() + offsetX);
		view.setY(anchor.getY() + offsetY);

	}

	@Override
	public void advanceFrame() {
		view.advanceFrame();
		view.setX(anchor.getX() + offsetX);
		view.setY(anchor.getY() + offsetY);

		// Exact equality: with offsetX 4 and endX 100 this fires only once anchor.getX() is 96,
		// and the same holds for y.
		if (view.getX() == endX && view.getY() == endY) {
			if (onFinish != null) {
				onFinish.execute();
			}
			tasks.removeElement(this);
		}
	}
}
