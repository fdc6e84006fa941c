package app.activity.reward;

import app.action.ItemDrop;
import app.shop.select.DragSlotPanel;
import audio.SoundEffects;
import app.ui.layout.BaseView;

/**
 * Drop grid of 8 columns by 4 rows.
 */
class RepairItemButton extends DragSlotPanel {
	final RepairListPanel owner;

	public RepairItemButton(RepairListPanel panel, int x, int y, int width, int height, int anchor) {
		super(x, y, width, height, anchor);
		this.owner = panel;
		super.setColumns(8);
		super.setRows(4);
	}

	@Override
	protected void onItemDropped(ItemDrop drop) {
		SoundEffects.playSound((byte) 4, 1);
		if(drop.getItem() != null) {
			boolean removed = this.owner.owner.repairQueue.remove(drop.getItem());
			this.owner.owner.window.content.listPanel.showRepairDialog((RepairItem)drop.getItem());
			super.removeSlot((BaseView) drop);
			System.out.println(drop.getItem().getName() + " " + removed);
		}

	}
}
