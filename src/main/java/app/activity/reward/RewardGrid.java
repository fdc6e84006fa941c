package app.activity.reward;

import app.game.ProgressBar;
import app.game2.GameMain;
import app.item.request.EquipRequest;
import app.item2.ItemLoader;
import app.ui.layout.GridList;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;

/**
 * Grid of reward rows that treats a press and release on the same enabled row as a use action. It
 * draws a scroll bar beside the items. currentItem tracks the hinted row, so RewardScroll can
 * scroll to it and refreshCurrent can mark it claimed.
 */
class RewardGrid extends GridList {
	final RewardScroll owner;
	private ProgressBar progressBar;
	private FriendRowPanel pressedItem;
	FriendRowPanel currentItem;

	public RewardGrid(RewardScroll scroll, FriendRecord[] records, int width, int height) {
		super( width, height);
		this.owner = scroll;
		super.setGapX(6);
		super.setGapY(16);
		this.progressBar = new ProgressBar(getY() - 24);
	}

	/**
	 * Only records of kind 1, an item, react to a tap: they open an ItemLoader with an
	 * EquipRequest for the record's day. Other kinds do nothing.
	 */
	private void useItem(FriendRecord record) {
		switch (record.status) {
		case 1:
			GameMain.switchScene(new ItemLoader(new EquipRequest(record.day)));
			break;
		}
	}

	public void handlePress(int x, int y) {
		super.handlePress(x, y);
		// A row is recorded as pressed only when the base class reports isScrolling() after it has
		// handled the press.
		if (super.isScrolling()) {
			this.pressedItem = ((FriendRowPanel) itemAt(x, y));
			if (this.pressedItem != null)
				this.pressedItem.setSelected(true);
		}
	}

	public void addItem(FriendRecord record) {
		FriendRowPanel row;
		// If several records carry the hint, the last one added becomes currentItem.
		if ((row = new FriendRowPanel(this.owner.owner.owner, record)).getRecord().hasHint)
			this.currentItem = row;
		super.addItem(row);
	}

	public void handleRelease(int x, int y) {
		super.handleRelease(x, y);
		// Acts only if the pressed row is enabled and the release lands inside it. Otherwise
		// pressedItem is left set.
		if ((this.pressedItem != null) && (this.pressedItem.isEnabled())
				&& (this.pressedItem.containsTouch(x, y))) {
			SoundEffects.playSound((byte) 4, 1);
			this.pressedItem.setSelected(false);
			useItem(this.pressedItem.getRecord());
			this.pressedItem = null;
		}
	}

	public void handleDrag(int x, int y) {
		super.handleDrag(x, y);
		// Moving past the threshold cancels the pending press, so a drag is not treated as a tap.
		if ((hasMovedPast(y)) && (this.pressedItem != null)) {
			this.pressedItem.setSelected(false);
			this.pressedItem = null;
		}
		if (super.isScrolling())
			this.progressBar.startTimer();
	}

	public void paint(Graphics g) {
		super.paint(g);
		if (!isEmpty()) {
			this.progressBar.setPosition(getLeft(), getDrawY(), 3);
			this.progressBar.updateBar(getTop(), firstItem().getTop(), contentHeight(), getY(), getScrollOffset());
			this.progressBar.paint(g);
		}
	}

	/**
	 * Requires currentItem to be set. The row is rebuilt from its record with claimed set and the
	 * hint cleared. It is then inserted at its old index, so the row order is kept.
	 */
	public void refreshCurrent() {
		int i = this.children.indexOf(this.currentItem);
		removeItem(this.currentItem);
		FriendRecord record;
		(record = this.currentItem.getRecord()).claimed = true;
		record.hasHint = false;
		this.currentItem = new FriendRowPanel(this.owner.owner.owner, record);
		insertItem(this.currentItem, i);
	}
}
