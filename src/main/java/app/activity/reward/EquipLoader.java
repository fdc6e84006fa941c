/*
 * Data handler registered by EquipSource; when loading finishes it appends the matching items to
 * the source's items vector, which EquipPickWindow reads later.
 */
package app.activity.reward;

import app.data2.ItemTable;
import app.model.item.Item;
import java.util.Vector;

class EquipLoader extends ItemTable {

	final EquipSource source;

	EquipLoader(EquipSource source) {
		this.source = source;
	}

	// Collects only the items of type 7 from queue 5
	protected void onLoaded() {
		Vector queue = getQueue(5);
		for (int i = 0; i < queue.size(); i++) {
			Item item = (Item) queue.elementAt(i);
			if (item.getType() == 7) {
				source.items.addElement(item);
			}
		}
	}

}
