/*
 * Steps a FixedAnchor's posX and posY toward the centre of a Renderable by up to speed each frame,
 * reading the centre afresh so a moving target is chased, and executes the optional onFinish once
 * the point sits exactly on that centre.
 */
package app.motion;

import game.command.Action;
import game2.FixedAnchor;
import game2.Renderable;
import game2.Updatable;
import geometry.Trig;

import java.util.Vector;

public class SeekPointMotion implements Updatable {

	private int angle;

	private Vector tasks;

	private Action onFinish;

	private FixedAnchor point;

	private Renderable target;

	private int speed;

	public SeekPointMotion(Vector tasks, Action onFinish, FixedAnchor point, Renderable target,
			int speed) {
		this.tasks = tasks;
		this.onFinish = onFinish;
		this.point = point;
		this.target = target;
		this.speed = speed;
	}

	@Override
	public void advanceFrame() {

		angle = Trig.angleBetween(target.getCenterX(), target.getCenterY(), point.posX, point.posY);

		// Within speed of the centre the coordinate is set to it outright, e.g. speed 4 and a gap
		// of 2, so the exact check below can succeed.
		if (Math.abs(target.getCenterX() - point.posX) > speed) {
			point.posX -= Trig.cosScaled(angle, speed);
		} else {
			point.posX = (target.getCenterX());
		}

		if (Math.abs(target.getCenterY() - point.posY) > speed) {
			point.posY -= Trig.sinScaled(angle, speed);
		} else {
			point.posY = target.getCenterY();
		}

		if (point.posX == target.getCenterX() && point.posY == target.getCenterY()) {
			if (onFinish != null) {
				onFinish.execute();
			}
			tasks.removeElement(this);
		}

	}

}
