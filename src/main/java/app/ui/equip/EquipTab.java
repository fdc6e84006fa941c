package app.ui.equip;

import app.item.Equipment;
import app.ui.slot.ItemSlot;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;

class EquipTab extends TextButton {
	final BagPanel panel;

	public EquipTab(BagPanel panel) {
		super();
		this.panel = panel;
		this.setLabel("\u88c5\u5907");
	}

	@Override
	public void onClick() {
		SoundEffects.playSound((byte) 4, 1);
		// The selected slot, its holder and its content may each be null. All are checked before
		// the kind test, so the cast runs only for kind 7.
		ItemSlot slot = (ItemSlot) this.panel.grid.getSelected();
		// only content of kind 7 is shown as equipment
		if (slot != null && slot.getHolder() != null
				&& slot.getHolder().getContent() != null
				&& slot.getHolder().getContent().getKind() == 7) {
			this.panel.showEquipment((Equipment) slot.getHolder().getContent());
		}
	}
}
