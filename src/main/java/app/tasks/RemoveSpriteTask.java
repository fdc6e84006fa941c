/*
 * Each frame passes the sprite's getX() and getY(), shifted by Trig.cosScaled(dx, dy) and
 * Trig.sinScaled(dx, dy), to setAlpha and setDirection, and once its box no longer overlaps the
 * screen rectangle it removes the sprite from spriteList and hitList and itself from tasks.
 */
package app.tasks;

import app.battle2.BattleActor;
import engine.GameCanvas;
import game2.MathUtil;
import geometry.Trig;

import java.util.Vector;

public class RemoveSpriteTask extends BaseTask {

	/**
	 * List subject to modification, this task will remove sprite when it leaves
	 * the screen!!
	 */
	private Vector tasks;

	private BattleActor sprite;

	private int dx;

	private int dy;

	private Vector spriteList;

	private Vector hitList;

	public RemoveSpriteTask(Vector tasks, BattleActor sprite, int dx, int dy, Vector spriteList,
			Vector hitList) {

		this.tasks = tasks;
		this.sprite = sprite;
		this.dx = dx;
		this.dy = dy;
		this.spriteList = spriteList;
		this.hitList = hitList;
	}

	@Override
	public void advanceFrame() {
		sprite.setAlpha(sprite.getX() + Trig.cosScaled(dx, dy));
		sprite.setDirection(sprite.getY() + Trig.sinScaled(dx, dy));

		// A sprite only partly on screen still overlaps, so it stays until its whole box is past
		// an edge.
		if (!MathUtil.rectsOverlap(sprite.getX(), sprite.getY(), sprite.getX() + sprite.getWidth(),
				sprite.getY() + sprite.getHeight(), 0, 0, GameCanvas.screenWidth,
				GameCanvas.screenHeight)) {
			spriteList.removeElement(sprite);
			hitList.removeElement(sprite);
			tasks.removeElement(this);
		}
	}
}
