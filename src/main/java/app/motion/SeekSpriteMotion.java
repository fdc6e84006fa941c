/*
 * Moves an Entity's x and y toward a fixed target by up to speed per frame along the angle from
 * Trig.angleBetween, snapping each axis once within speed, and on exact arrival executes the
 * optional onFinish and removes itself from tasks.
 */
package app.motion;

import game.command.Action;
import game.effect.Entity;
import game2.Updatable;
import geometry.Trig;

import java.util.Vector;

public class SeekSpriteMotion implements Updatable {

	private Action onFinish;

	private int targetX;

	private int targetY;

	private int speed;

	private int angle;

	private Entity view;

	private Vector tasks;

	public SeekSpriteMotion(Vector tasks, Action onFinish, Entity view, int targetX, int targetY,
			int speed) {

		initialize(tasks, onFinish, view, targetX, targetY, speed);
	}

	private void initialize(Vector tasks, Action onFinish, Entity view, int targetX, int targetY,
			int speed) {
		this.tasks = tasks;
		this.onFinish = onFinish;
		this.view = view;
		this.targetX = targetX;
		this.targetY = targetY;
		this.speed = speed;
	}

	@Override
	public void advanceFrame() {
		// The angle is taken from the current position every frame.
		angle = Trig.angleBetween(targetX, targetY, view.getX(), view.getY());

		if (Math.abs(targetX - view.getX()) > speed) {
			view.setX((view.getX() - Trig.cosScaled(angle, speed)));
		} else {
			view.setX(targetX);
		}

		if (Math.abs(targetY - view.getY()) > speed) {
			view.setY(view.getY() - Trig.sinScaled(angle, speed));
		} else {
			view.setY(targetY);
		}

		// Both axes must be snapped for this to pass; one axis may arrive frames before the other
		// and then stays at its target while the other finishes.
		if (view.getX() == targetX && view.getY() == targetY) {
			if (onFinish != null) {
				onFinish.execute();
			}
			tasks.removeElement(this);
		}

	}

}
