/*
 * Scrollable grid of equipment slots with 8 pixel horizontal and 4 pixel vertical gaps; dropping a
 * slot moves its item into the screen's repair queue.
 */
package app.activity.reward;

import app.shop.select.DragSlotPanel;
import app.ui.layout.BaseView;
import audio.SoundEffects;
import game.slot.Slot;

class EquipmentListView extends DragSlotPanel {
    final EquipmentListPanel owner;

    public EquipmentListView(EquipmentListPanel equipmentListPanel, int x, int y, int width, int height, int align) {
        super(x, y, width, height, align);
        this.owner = equipmentListPanel;
        super.setGapX(8);
        super.setGapY(4);
    }

    @Override
    protected void onItemDropped(Slot overlay) {
        SoundEffects.playSound((byte) 4, 1);
        // An empty slot is ignored; otherwise the item is queued, passed to the batch panel's
        // showRepairDialog, and its slot removed from this list.
        if (overlay.getItem() != null) {
            this.owner.owner.repairQueue.addElement(overlay.getItem());
            this.owner.owner.window.itemsPanel.batchPanel.showRepairDialog((RepairItem) overlay.getItem());
            removeItem((BaseView) overlay);
            System.out.println(overlay.getItem().getId());
        }
    }
}
