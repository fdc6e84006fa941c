package app.ui.equip;

import app.model.item.EquipItem;
import app.ui.cards.BlockSlot;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;

class EquipTab extends TextButton {
	final EquipScreen panel;

	public EquipTab(EquipScreen panel) {
		super();
		this.panel = panel;
		this.setLabel("\u88c5\u5907");
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);
		// The selected slot, its card and the card's item may each be null. All are checked before
		// the type test, so the cast runs only for type 7.
		BlockSlot slot = (BlockSlot) this.panel.itemGrid.getSelected();
		// only items of type 7 are equipped
		if (slot != null && slot.getCard() != null
				&& slot.getCard().getItem() != null
				&& slot.getCard().getItem().getType() == 7) {
			this.panel.sendItemUse((EquipItem) slot.getCard().getItem());
		}
	}
}
