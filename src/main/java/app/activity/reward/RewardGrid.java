package app.activity.reward;

import app.game.ProgressBar;
import app.game2.GameMain;
import app.item.request.EquipRequest;
import app.item2.ItemLoader;
import app.ui.layout.GridList;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;

class RewardGrid extends GridList {
	final RewardScroll owner;
	private ProgressBar progressBar;
	private FriendRowPanel pressedItem;
	FriendRowPanel currentItem;

	public RewardGrid(RewardScroll paramRewardScroll, FriendRecord[] paramArrayOfFriendRecord, int paramInt1, int paramInt2) {
		super( paramInt1, paramInt2);
		this.owner = paramRewardScroll;
		super.setGapX(6);
		super.setGapY(16);
		this.progressBar = new ProgressBar(getY() - 24);
	}

	/**
	 * Only item rewards (status 1) open a request for that day. Gem and gold rows do nothing on
	 * tap.
	 */
	private void useItem(FriendRecord paramFriendRecord) {
		switch (paramFriendRecord.status) {
		case 1:
			GameMain.switchScene(new ItemLoader(new EquipRequest(paramFriendRecord.day)));
			break;
		}
	}

	public void handlePress(int paramInt1, int paramInt2) {
		super.handlePress(paramInt1, paramInt2);
		// A row is picked only when the base list reports scrolling after the press.
		if (super.isScrolling()) {
			this.pressedItem = ((FriendRowPanel) itemAt(paramInt1, paramInt2));
			if (this.pressedItem != null)
				this.pressedItem.setSelected(true);
		}
	}

	public void addItem(FriendRecord paramFriendRecord) {
		FriendRowPanel localFriendRowPanel;
		// The last record with hasHint becomes currentItem. The list handler sets it on at most
		// one record.
		if ((localFriendRowPanel = new FriendRowPanel(this.owner.owner.owner, paramFriendRecord)).getRecord().hasHint)
			this.currentItem = localFriendRowPanel;
		super.addItem(localFriendRowPanel);
	}

	public void handleRelease(int paramInt1, int paramInt2) {
		super.handleRelease(paramInt1, paramInt2);
		// The action fires only if the row is still enabled and the release lands on that same
		// row.
		if ((this.pressedItem != null) && (this.pressedItem.isEnabled())
				&& (this.pressedItem.contains2(paramInt1, paramInt2))) {
			SoundEffects.playSound((byte) 4, 1);
			this.pressedItem.setSelected(false);
			useItem(this.pressedItem.getRecord());
			this.pressedItem = null;
		}
	}

	public void handleDrag(int paramInt1, int paramInt2) {
		super.handleDrag(paramInt1, paramInt2);
		// Moving past the threshold cancels the pending row tap.
		if ((hasMovedPast(paramInt2)) && (this.pressedItem != null)) {
			this.pressedItem.setSelected(false);
			this.pressedItem = null;
		}
		if (super.isScrolling())
			this.progressBar.startTimer();
	}

	public void paint(Graphics paramGraphics) {
		super.paint(paramGraphics);
		// Skipped when the grid is empty, because the bar needs firstItem().
		if (!isEmpty()) {
			this.progressBar.setPosition(getLeft(), getDrawY(), 3);
			this.progressBar.updateBar(getTop(), firstItem().getTop(), contentHeight(), getY(), getScrollOffset());
			this.progressBar.paint(paramGraphics);
		}
	}

	/**
	 * Rebuilds today's row at the same index, marked claimed and without the hint. currentItem
	 * must be non-null.
	 */
	public void refreshCurrent() {
		int i = this.children.indexOf(this.currentItem);
		removeItem(this.currentItem);
		FriendRecord localFriendRecord;
		(localFriendRecord = this.currentItem.getRecord()).claimed = true;
		localFriendRecord.hasHint = false;
		this.currentItem = new FriendRowPanel(this.owner.owner.owner, localFriendRecord);
		insertItem(this.currentItem, i);
	}
}
