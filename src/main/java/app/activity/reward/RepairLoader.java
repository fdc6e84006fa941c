/*
 * Item table loaded when the server has sent no repaired ids; onLoaded copies every damaged item
 * from queues 0 and 1 into bagItems, labelled "背包" (backpack), then sets state 3.
 */
package app.activity.reward;

import app.data2.ItemTable;
import app.model.item.EquipItem;
import java.util.Vector;

class RepairLoader extends ItemTable {
    final RepairScreen owner;

    RepairLoader(RepairScreen repairScreen) {
        super();
        this.owner = repairScreen;
    }

    @Override
    protected void onLoaded() {
        int i = 0;
        Vector firstQueue = getQueue(0);
        Vector secondQueue = getQueue(1);
        for (int index = 0; index < firstQueue.size(); index++) {
            // Each table item is wrapped in a new RepairItem rather than added as is, so it
            // carries the screen reference and the owner name.
            RepairItem item = new RepairItem(this.owner, (EquipItem) firstQueue.elementAt(index));
            item.setOwnerName("背包");
            if (item.getDurability() < item.getMaxDurability()) {
                this.owner.bagItems.addElement(item);
            }
        }
        // Walks the second queue the same way as the first, and sets state 3 once every element
        // has been checked.
        while (true) {
            int i3 = i;
            if (i3 < secondQueue.size()) {
                RepairItem item2 = new RepairItem(this.owner, (EquipItem) secondQueue.elementAt(i3));
                item2.setOwnerName("背包");
                if (item2.getDurability() < item2.getMaxDurability()) {
                    this.owner.bagItems.addElement(item2);
                }
                i = i3 + 1;
            } else {
                this.owner.state = 3;
                return;
            }
        }
    }
}
