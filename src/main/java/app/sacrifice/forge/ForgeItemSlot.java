/*
 * Drag-and-drop grid for forge items. Dropping an item passes it to the confirm widget, and once
 * that widget reports ready, the forge request is sent with the item's id.
 */
package app.sacrifice.forge;

import game.slot.Slot;
import app.shop.select.DragSlotPanel;
import audio.SoundEffects;

class ForgeItemSlot extends DragSlotPanel {
	final ForgeItemPanel owner;

	public ForgeItemSlot(ForgeItemPanel owner, int x,
			int y, int width, int height, int anchor) {
		super(x, y, width, height, anchor);
		this.owner = owner;
		super.setGapX(8);
		super.setGapY(12);
	}

	protected void onItemDropped(Slot slot) {
		SoundEffects.playSound((byte) 4, 1);
		// Dropping an empty slot only plays the sound.
		if (slot.getItem() != null) {
			this.owner.owner.confirmButton.setMercenary(slot.getItem());
			if (this.owner.owner.confirmButton.isReady())
				this.owner.owner.sendForge(slot.getItem().getId());
		}
	}
}
