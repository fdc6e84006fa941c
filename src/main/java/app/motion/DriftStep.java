/*
 * Each frame passes getX() plus Trig.cosScaled(dx, dy) to the sprite's setAlpha and getY() plus
 * Trig.sinScaled(dx, dy) to setDirection, then counts the frame.
 */
package app.motion;

import app.battle2.BattleActor;
import game2.Updatable;
import geometry.Trig;

import java.util.Vector;

public class DriftStep implements Updatable {

	private int elapsed;

	private Vector tasks;

	private BattleActor sprite;

	private int dx;

	private int dy;

	private int duration;

	public DriftStep(Vector tasks, BattleActor sprite, int dx, int dy, int duration) {
		this.tasks = tasks;
		this.sprite = sprite;
		this.dx = dx;
		this.dy = dy;
		this.duration = duration;
	}

	@Override
	public void advanceFrame() {

		sprite.setAlpha(sprite.getX() + Trig.cosScaled(dx, dy));
		sprite.setDirection(sprite.getY() + Trig.sinScaled(dx, dy));

		elapsed++;
		// The test is strictly greater, so with duration 2 the step runs three times before the
		// task leaves tasks.
		if (elapsed > duration) {
			tasks.removeElement(this);
		}

	}

}
