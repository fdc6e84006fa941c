package app.activity.reward;

import game.slot.Slot;
import app.shop.select.DragSlotPanel;
import audio.SoundEffects;
import app.ui.layout.BaseView;

/**
 * Drop grid of the repair list, with gaps of 8 across and 4 down. A tapped item goes back to the
 * equipment list.
 */
class RepairItemButton extends DragSlotPanel {
	final RepairListPanel owner;

	public RepairItemButton(RepairListPanel panel, int x, int y, int width, int height, int anchor) {
		super(x, y, width, height, anchor);
		this.owner = panel;
		super.setGapX(8);
		super.setGapY(4);
	}

	@Override
	protected void onItemDropped(Slot drop) {
		SoundEffects.playSound((byte) 4, 1);
		if(drop.getItem() != null) {
			boolean removed = this.owner.owner.repairQueue.remove(drop.getItem());
			this.owner.owner.window.itemsPanel.equipmentList.addItem((RepairItem)drop.getItem());
			super.removeItem((BaseView) drop);
			System.out.println(drop.getItem().getName() + " " + removed);
		}

	}
}
