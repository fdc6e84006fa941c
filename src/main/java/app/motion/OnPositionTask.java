/*
 * Waits until the sprite's getX() and getY() both equal the stored x and y exactly, then executes
 * the optional onFinish once and drops itself from tasks; passing over the point without landing
 * on it never triggers it.
 */
package app.motion;

import app.battle2.BattleActor;
import game.command.Action;
import game2.Updatable;

import java.util.Vector;

public class OnPositionTask implements Updatable {

	private Vector tasks;

	private Action onFinish;

	private BattleActor sprite;

	private int x;

	private int y;

	public OnPositionTask(Vector tasks, Action onFinish, BattleActor sprite, int x,
			int y) {
		this.tasks = tasks;
		this.onFinish = onFinish;
		this.sprite = sprite;
		this.x = x;
		this.y = y;
	}

	@Override
	public void advanceFrame() {
		if (sprite.getX() == x && sprite.getY() == y) {

			if (onFinish != null) {
				onFinish.execute();
			}
			tasks.removeElement(this);
		}
	}

}
