package app.sacrifice.forge;

import game.slot.Slot;
import app.shop.select.DragSlotPanel;
import audio.SoundEffects;

class ForgeItemSlot extends DragSlotPanel {
	final ForgeItemPanel owner;

	public ForgeItemSlot(ForgeItemPanel paramForgeItemPanel, int paramInt1,
			int paramInt2, int paramInt3, int paramInt4, int paramInt5) {
		super(paramInt1, paramInt2, paramInt3, paramInt4, paramInt5);
		this.owner = paramForgeItemPanel;
		super.setGapX(8);
		super.setGapY(12);
	}

	/**
	 * The sound plays on every drop, and a null item does nothing else. The forge request goes out
	 * only when the confirm button reports ready, using the dropped item's id.
	 */
	protected void onItemDropped(Slot paramDragEvent) {
		SoundEffects.playSound((byte) 4, 1);
		if (paramDragEvent.getItem() != null) {
			this.owner.owner.confirmButton.setMercenary(paramDragEvent.getItem());
			if (this.owner.owner.confirmButton.isReady())
				this.owner.owner.sendForge(paramDragEvent.getItem().getId());
		}
	}
}
