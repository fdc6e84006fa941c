package app.activity.reward;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

class RewardScroll extends BaseView {
	final DailyRewardPanel owner;
	private RewardGrid grid;
	private boolean shown;

	public RewardScroll(DailyRewardPanel paramRewardPanel, FriendRecord[] paramArrayOfFriendRecord, int paramInt1, int paramInt2) {
		this.owner = paramRewardPanel;
		this.grid = new RewardGrid(this, paramArrayOfFriendRecord, paramInt1, paramInt2);
		for (int i = 0; i < paramArrayOfFriendRecord.length; i++)
			this.grid.addItem(paramArrayOfFriendRecord[i]);
		super.setBounds(super.anchorX, super.anchorY, paramInt1, paramInt2, super.align);
	}

	public void paint(Graphics paramGraphics) {
		this.grid.setPosition(getDrawX(), getDrawY(), 3);
		this.grid.paint(paramGraphics);
		// Runs only once, after the first paint has laid out the rows.
		if (!this.shown) {
			this.shown = true;
			// on first paint, scroll so that today's reward is visible
			if (this.grid.currentItem != null) {
				BaseView localBaseView = this.grid.firstItem();
				// Shifts the rows by the current row's offset from the first row. Example: a first
				// top of 100 and a current top of 340 place the first row at -140, which brings
				// the current row to 100.
				int i = localBaseView.getTop() - (this.grid.currentItem.getTop() - localBaseView.getTop());
				this.grid.placeItems(localBaseView.getX(), i, 20);
			}
		}
	}

	/**
	 * Presses start only inside the grid. Release and drag always pass through, so a gesture that
	 * ends outside still finishes.
	 */
	public void handlePress(int paramInt1, int paramInt2) {
		if (this.grid.contains2(paramInt1, paramInt2))
			this.grid.handlePress(paramInt1, paramInt2);
	}

	public void handleRelease(int paramInt1, int paramInt2) {
		this.grid.handleRelease(paramInt1, paramInt2);
	}

	public void handleDrag(int paramInt1, int paramInt2) {
		this.grid.handleDrag(paramInt1, paramInt2);
	}

	public void reload() {
		this.grid.refreshCurrent();
	}
}
