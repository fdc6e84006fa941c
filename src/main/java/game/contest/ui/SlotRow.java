/*
 * Row of three card slots filled from ContestData's cards, activated by press then release: a
 * press marks the slot under the touch, and a release inside that same slot activates it.
 */
package game.contest.ui;

import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;

class SlotRow extends BaseView {
	final RankRow owner;
	StarSlot[] slots;

	private final byte slotWidth = 60;
	private StarSlot selected;

	public SlotRow(RankRow owner, ContestData data) {
		super();
		this.owner = owner;
		this.slots = new StarSlot[3];
		for (int i = 0; i < this.slots.length; i++) {
			this.slots[i] = new StarSlot(this);
			// With null cards or fewer than three cards, the remaining slots stay empty.
			if (data.getCards() != null && i < data.getCards().length) {
				this.slots[i].setCard(data.getCards()[i]);
			}
		}
		this.setBounds(anchorX, anchorY, this.slots.length * this.slotWidth, 74, align);
	}

	@Override
	public void handlePress(int x, int y) {
		for (int i = 0; i < slots.length; i++) {
			StarSlot slot = slots[i];
			if (slot.containsTouch(x, y)) {
				slot.setSelected(true);
				this.selected = slot;
				break;
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		for (int i = 0; i < this.slots.length; i++) {
			// Slots are centred on the draw x, 60 apart: drawX minus 90 plus 30 plus 60i, giving
			// offsets of -60, 0 and +60.
			this.slots[i].setPosition(this.getDrawX() - (slots.length * this.slotWidth >> 1) + this.slotWidth / 2 + i * this.slotWidth, this.getDrawY(), 3);
			this.slots[i].paint(g);
		}
	}

	@Override
	public void handleRelease(int x, int y) {
		if (this.selected != null) {
			if (this.selected.isSelected() && this.selected.containsTouch(x, y)) {
				this.selected.activate();
			}
			// The selection is cleared on every release, whether or not the slot was activated.
			this.selected.setSelected(false);
			this.selected = null;
		}
	}

	@Override
	protected void onDestroy() {
		for (int i = 0; i < slots.length; i++) {
			if (this.slots[i] != null) {
				this.slots[i].releaseResources();
			}
		}
	}
}
