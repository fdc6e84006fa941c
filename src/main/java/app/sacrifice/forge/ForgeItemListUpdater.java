/*
 * When the item table finishes loading, joins queue 0 and then queue 1 and passes the combined
 * list to the dialog's item panel.
 */
package app.sacrifice.forge;

import app.data2.ItemTable;
import java.util.Vector;

class ForgeItemListUpdater extends ItemTable {
	final ForgeItemList owner;

	ForgeItemListUpdater(ForgeItemList owner) {
		this.owner = owner;
	}

	protected void onLoaded() {
		Vector merged = new Vector();
		Vector firstQueue = getQueue(0);
		Vector secondQueue = getQueue(1);
		int i = 0;
		// Order is kept: every element of the first queue comes before any element of the second.
		while (i < firstQueue.size()) {
			merged.addElement(firstQueue.elementAt(i));
			i++;
		}
		i = 0;
		while (i < secondQueue.size()) {
			merged.addElement(secondQueue.elementAt(i));
			i++;
		}
		this.owner.owner.itemPanel.setItems(merged);
	}
}
