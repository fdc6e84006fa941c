/*
 * Wraps a RewardGrid, fills it with the given records and forwards touch events to it. On its
 * first paint it scrolls the grid once so the hinted row is visible.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

class RewardScroll extends BaseView {
	final DailyRewardPanel owner;
	private RewardGrid grid;
	private boolean shown;

	public RewardScroll(DailyRewardPanel panel, FriendRecord[] records, int width, int height) {
		this.owner = panel;
		this.grid = new RewardGrid(this, records, width, height);
		for (int i = 0; i < records.length; i++)
			this.grid.addItem(records[i]);
		super.setBounds(super.anchorX, super.anchorY, width, height, super.align);
	}

	public void paint(Graphics g) {
		this.grid.setPosition(getDrawX(), getDrawY(), 3);
		this.grid.paint(g);
		if (!this.shown) {
			this.shown = true;
			// on first paint, scroll so that today's reward is visible
			if (this.grid.currentItem != null) {
				BaseView first = this.grid.firstItem();
				// Moves the first row up by the hinted row's distance from it. For example, first
				// at 100 and hinted at 300 gives newTop = 100 - 200 = -100 for the first row.
				int newTop = first.getTop() - (this.grid.currentItem.getTop() - first.getTop());
				this.grid.placeItems(first.getX(), newTop, 20);
			}
		}
	}

	public void handlePress(int x, int y) {
		// Presses outside the grid are ignored. Releases and drags are always forwarded, so a
		// press already under way can finish.
		if (this.grid.containsTouch(x, y))
			this.grid.handlePress(x, y);
	}

	public void handleRelease(int x, int y) {
		this.grid.handleRelease(x, y);
	}

	public void handleDrag(int x, int y) {
		this.grid.handleDrag(x, y);
	}

	public void reload() {
		// Delegates to RewardGrid.refreshCurrent, which needs a hinted row to exist.
		this.grid.refreshCurrent();
	}
}
