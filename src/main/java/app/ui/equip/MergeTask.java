/*
 * Fills the bag once ItemTable reports it has loaded. The items of queue 0 are followed by those
 * of queue 1, and then the owner screen refreshes.
 */
package app.ui.equip;

import java.util.Vector;

import app.data2.ItemTable;

class MergeTask extends ItemTable {
    final ItemBag bag;

    MergeTask(ItemBag bag) {
        this.bag = bag;
    }

    protected void onLoaded() {
        // A new Vector each time, so a repeated load never doubles the entries.
        this.bag.items = new Vector();
        Vector equipQueue = getQueue(0);
        for (int i = 0; i < equipQueue.size(); i++) {
            this.bag.items.addElement(equipQueue.elementAt(i));
        }
        Vector taryQueue = getQueue(1);
        for (int i = 0; i < taryQueue.size(); i++) {
            this.bag.items.addElement(taryQueue.elementAt(i));
        }
        this.bag.owner.refreshItems();
    }
}
