/*
 * Grid of ItemInfoPanel entries with a scroll bar for the repair selection panel. A press marks
 * the entry under the finger, and a drag far enough for hasMovedPast to report true drops the
 * mark. A release over the marked, enabled entry plays sound 4 and passes its item to the owner's
 * openConfirm.
 */
package app.activity.reward;

import app.game.ProgressBar;
import app.model.item.EquipItem;
import app.ui.layout.GridList;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;

class RuneList extends GridList {

	final RepairSelectionPanel owner;

	private ProgressBar scrollBar;

	private ItemInfoPanel selected;

	public RuneList(RepairSelectionPanel owner, int width, int height) {
		super(width, height);
		this.owner = owner;
		super.setGapX(8);
		super.setGapY(24);
		this.scrollBar = new ProgressBar(getY() - 24);
	}

	@Override
	public void handlePress(int x, int y) {
		super.handlePress(x, y);
		if (isScrolling()) {
			// An entry is marked only while isScrolling() holds after the superclass has handled
			// the press; null means no entry was hit.
			selected = (ItemInfoPanel) itemAt(x, y);
			if (selected != null) {
				selected.setSelected(true);
			}
		}
	}

	public void addRune(EquipItem record) {
		ItemInfoPanel w = new ItemInfoPanel(owner.owner.owner, record);
		addItem(w);
	}

	public void paint(Graphics g) {
		super.paint(g);
		if (!isEmpty()) {
			scrollBar.setPosition(getLeft(), getDrawY(), 3);
			scrollBar.updateBar(getTop(), firstItem().getTop(), contentHeight(), getY(), getScrollOffset());
			scrollBar.paint(g);
		}
	}

	@Override
	public void handleRelease(int x, int y) {
		super.handleRelease(x, y);
		if (selected != null) {
			if (selected.isEnabled() && selected.containsTouch(x, y)) {
				SoundEffects.playSound((byte) 4, 1);
				selected.setSelected(false);
				owner.openConfirm(selected.getItem());
				selected = null;
			} else {
				selected.setSelected(false);
				selected = null;
			}
		}
	}

	@Override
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
