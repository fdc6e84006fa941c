/*
 * Slides one side's rank panel and its percent label toward a fixed stop by speed pixels per paint
 * call, and sets finished once the stop is reached; VsPanel polls isFinished to end the intro. The
 * label is repositioned against the panel on each call, so both move together.
 */
package app.battle;

import app.ui.layout.BaseView;
import engine.GameCanvas;
import game.contest.ui.RankPanel;
import platform.ui.graphics.Graphics;

class UnitRow extends BaseView {

	private byte step, speed = 80;
	private RankPanel unitImage;
	private PercentLabel label;
	private byte side;
	private int limit = 50;
	private boolean finished;
	private int edge = GameCanvas.screenWidth - 70;
	final BattleScene owner;

	public UnitRow(BattleScene owner, RankPanel unitImage, int side, int x,
			int y, int anchor,int width) {
		this.owner = owner;
		this.unitImage = unitImage;
		this.side = (byte) side;
		label = new PercentLabel(owner, width);
		setBounds(x, y, unitImage.getSpan() + label.getSpan() + 30, unitImage.getY(), anchor);
	}

	@Override
	public void paint(Graphics g) {

		// side 0 slides in from the left, side 1 waits two frames and slides in from the right
		if (side == 0) {
			// Clamps at limit: starting at x 0 with speed 80, 80 is not below 50, so the row lands
			// on 50 and finishes on the first call.
			if (getX() + speed < limit) {
				setPosition(getX() + speed, getTop(), 20);
			} else {
				setPosition(limit, getTop(), 20);
			}
			unitImage.setPosition(getX(), getTop(), 20);
			label.setPosition(getLeft(), unitImage.getDrawY(), 10);
			if (getX() == limit)
				finished = true;
		} else if (side == 1) {
			// step counts the delay calls and stays at 2 afterwards.
			if (step < 2) {
				step++;
			} else {
				if (getLeft() - speed > edge) {
					setPosition(getLeft() - speed, getTop(), 24);
				} else {
					setPosition(edge, getTop(), 24);
				}
				unitImage.setPosition(getLeft(), getTop(), 24);
				label.setPosition(getX(), unitImage.getDrawY(), 6);
			}
			if (edge == getLeft())
				finished = true;
		}		
		unitImage.paint(g);
		label.paint(g);
	}

	public boolean isFinished() {
		return finished;
	}

	@Override
	public void onDestroy() {
		unitImage.releaseResources();
		label.releaseResources();
	}

}
