/*
 * Moves a sprite toward a fixed target by up to speed per frame, recomputing the heading each
 * frame, and ends when both coordinates match, executing onFinish if one was given.
 */
package app.motion;

import app.battle2.BattleActor;
import game.command.Action;
import game2.Updatable;
import geometry.Trig;

import java.util.Vector;

public class SeekMotion implements Updatable {

	private int targetX;

	private int targetY;

	private int speed;

	private int angle;

	private Vector tasks;

	private BattleActor sprite;

	private Action onFinish;

	public SeekMotion(Vector tasks, Action onFinish, BattleActor sprite, int targetX, int targetY,
			int speed) {

		initialize(tasks, sprite, targetX, targetY, speed);
		this.onFinish = onFinish;
	}

	public SeekMotion(Vector tasks, BattleActor sprite, int targetX, int targetY, int speed) {
		initialize(tasks, sprite, targetX, targetY, speed);
	}

	private void initialize(Vector tasks, BattleActor sprite, int targetX, int targetY, int speed) {
		this.tasks = tasks;
		this.sprite = sprite;
		this.targetX = targetX;
		this.targetY = targetY;
		this.speed = speed;
	}

	@Override
	public void advanceFrame() {
		// The angle comes from the current position every frame, so the heading corrects itself as
		// the sprite moves.
		angle = Trig.angleBetween(targetX, targetY, sprite.getX(), sprite.getY());

		// Each axis snaps straight to the target once within speed: with speed 5 and x 3 away,
		// targetX is passed to setAlpha directly; that snap is what lets the exact equality check
		// below succeed.
		if (Math.abs(targetX - sprite.getX()) > speed) {
			sprite.setAlpha((sprite.getX() - Trig.cosScaled(angle, speed)));
		} else {
			sprite.setAlpha(targetX);
		}

		if (Math.abs(targetY - sprite.getY()) > speed) {
			sprite.setDirection(sprite.getY() - Trig.sinScaled(angle, speed));
		} else {
			sprite.setDirection(targetY);
		}

		if (sprite.getX() == targetX && sprite.getY() == targetY) {
			if (onFinish != null) {
				onFinish.execute();
			}
			tasks.removeElement(this);
		}

	}

}
