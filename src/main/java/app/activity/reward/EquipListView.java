/*
 * Grid of item slots with a scroll bar, used by EquipList. A press marks the slot under the
 * finger, a drag far enough for hasMovedPast to report true drops the mark, and a release over the
 * marked, enabled slot plays sound 4 and asks the owner to open the confirmation dialog.
 */
package app.activity.reward;

import app.game.ProgressBar;
import app.model.item.Item;
import app.ui.itemslot.ItemSlot;
import app.ui.layout.GridList;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;

class EquipListView extends GridList {

	final EquipList owner;

	private ProgressBar scrollBar;

	private ItemSlot selected;

	public EquipListView(EquipList owner, int width, int height) {
		super(width, height);
		this.owner = owner;
		super.setGapX(8);
		super.setGapY(16);
		this.scrollBar = new ProgressBar(getY() - 24);
	}

	public void handlePress(int x, int y) {
		super.handlePress(x, y);
		if (isScrolling()) {
			// A slot is marked only while isScrolling() is true after the superclass has taken the
			// press; null means no slot was hit.
			selected = (ItemSlot) itemAt(x, y);
			if (selected != null) {
				selected.setSelected(true);
			}
		}
	}

	public void addItem(Item item) {
		ItemSlot w = new ItemSlot();
		w.setItem(item);
		addItem(w);
	}

	public void paint(Graphics g) {
		super.paint(g);
		// The scroll bar reads the first item's top, so it is skipped for an empty grid.
		if (!isEmpty()) {
			scrollBar.setPosition(getLeft(), getDrawY(), 3);
			scrollBar.updateBar(getTop(), firstItem().getTop(), contentHeight(), getY(), getScrollOffset());
			scrollBar.paint(g);
		}
	}

	public void handleRelease(int x, int y) {
		super.handleRelease(x, y);
		if (selected != null) {
			if (selected.isEnabled() && selected.containsTouch(x, y)) {
				SoundEffects.playSound((byte) 4, 1);
				selected.setSelected(false);
				owner.openConfirm(selected.getItem());
				selected = null;
			}
		}
	}

	public void handleDrag(int x, int y) {
		super.handleDrag(x, y);
		if (hasMovedPast(y)) {
			if (selected != null) {
				selected.setSelected(false);
				selected = null;
			}
		}
		if (isScrolling()) {
			scrollBar.startTimer();
		}
	}
}
