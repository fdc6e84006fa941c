/*
 * Each frame subtracts Trig.cosScaled(dx, dy) from the view's x and Trig.sinScaled(dx, dy) from
 * its y, so the view moves by the same step every frame, then removes itself from tasks after
 * duration frames.
 */
package app.motion;

import game.effect.Entity;
import game2.Updatable;
import geometry.Trig;

import java.util.Vector;

public class DriftMotion implements Updatable {

	private int elapsed;

	private Vector tasks;

	private Entity view;

	private int dx;

	private int dy;

	private int duration;

	public DriftMotion(Vector tasks, Entity view, int dx, int dy, int duration) {
		this.tasks = tasks;
		this.view = view;
		this.dx = dx;
		this.dy = dy;
		this.duration = duration;
	}

	@Override
	public void advanceFrame() {

		view.setX(view.getX() - Trig.cosScaled(dx, dy));
		view.setY(view.getY() - Trig.sinScaled(dx, dy));

		elapsed++;

		if (elapsed >= duration) {
			tasks.removeElement(this);
		}
	}

}
