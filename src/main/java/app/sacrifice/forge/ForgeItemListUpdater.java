package app.sacrifice.forge;

import app.data2.ItemTable;
import java.util.Vector;

class ForgeItemListUpdater extends ItemTable {
	final ForgeItemList owner;

	ForgeItemListUpdater(ForgeItemList paramForgeItemList) {
		this.owner = paramForgeItemList;
	}

	/**
	 * Merges queue 0 and then queue 1 in order. Every element must be an EquipItem, because
	 * setItems casts it.
	 */
	protected void onLoaded() {
		Vector localVector1 = new Vector();
		Vector localVector2 = getQueue(0);
		Vector localVector3 = getQueue(1);
		int i = 0;
		while (i < localVector2.size()) {
			localVector1.addElement(localVector2.elementAt(i));
			i++;
		}
		i = 0;
		while (i < localVector3.size()) {
			localVector1.addElement(localVector3.elementAt(i));
			i++;
		}
		this.owner.owner.itemPanel.setItems(localVector1);
	}
}
