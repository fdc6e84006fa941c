/*
 * Reply handler for the bag item list requested by RepairCandidates: it keeps the equipment the
 * owning repair panel may act on and then has that panel build its target list.
 */
package app.activity.reward;

import app.data2.ItemTable;
import app.model.item.EquipItem;
import app.model.item.Item;
import java.util.Vector;

class CandidateLoader extends ItemTable {
	final RepairCandidates owner;

	CandidateLoader(RepairCandidates candidates) {
		super();
		this.owner = candidates;
	}

	@Override
	protected void onLoaded() {
		// Only entries of type 7 are cast to EquipItem, so every element added to the candidates
		// vector is equipment.
		Vector queue = super.getQueue(5);

		for(int i = 0; i < queue.size(); ++i) {
			Item item = (Item)queue.elementAt(i);
			if(item.getType() == 7) {
				EquipItem equipItem = (EquipItem)item;
				// damaged equipment, or any when reinforcing; never one that is full at 10000 durability
				if((this.owner.owner.special || equipItem.getDurability() < equipItem.getMaxDurability()) && (equipItem.getMaxDurability() != 10000 || equipItem.getDurability() != equipItem.getMaxDurability())) {
					this.owner.candidates.addElement(equipItem);
				}
			}
		}

		// Runs after filtering, so the target panel is built from the finished candidate list;
		// RepairPanel.closeIfReady then sees the loader as loaded.
		this.owner.owner.showTargets(this.owner);
	}
}
