/*
 * Parses message 73 into the owner's selected and available lists of SkillEntry objects looked up
 * in the panel's cache, and sorts both by id. Afterwards it always calls the panel's
 * onSlotListLoaded and unregisters, even if parsing threw. loaded is set only when parsing
 * completes.
 */
package app.ui.equip;

import app.game2.GameMain;
import effect.SkillEntry;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import java.util.Vector;
import net.valroza.PacketHandler;

class SlotListCallback implements PacketHandler {
	final SlotList owner;

	SlotListCallback(SlotList owner) {
		this.owner = owner;
	}

	/**
	 * Insertion sort by getId: each later element is placed by binary search into the sorted copy,
	 * and equal ids go after existing ones, so their input order is kept. For example, with sorted
	 * [3, 7] and id 5, middle 0 moves low to 1, then middle 1 sets high to 0 with before true, so
	 * 5 is inserted at index 1.
	 */
	private Vector sortByKey(Vector source) {
		Vector sorted = new Vector();
		if (!source.isEmpty()) {
			sorted.addElement(source.firstElement());
		}

		for (int index = 1; index < source.size(); ++index) {
			SkillEntry item = (SkillEntry) source.elementAt(index);
			int high = sorted.size() - 1;
			int middle = 0;
			int low = 0;
			boolean before = false;

			// binary search for the insertion point
			while (low <= high) {
				// This is (low + high) >> 1, because + binds before >>.
				middle = low + high >> 1;
				SkillEntry other = (SkillEntry) sorted.elementAt(middle);
				if (item.getId() < other.getId()) {
					high = middle - 1;
					before = true;
				} else {
					low = middle + 1;
					before = false;
				}
			}

			if (before) {
				sorted.insertElementAt(source.elementAt(index), middle);
			} else {
				sorted.insertElementAt(source.elementAt(index), middle + 1);
			}
		}

		return sorted;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(73);
	}

	@Override
	public void handle(ByteArrayInputStream input) {
		try {
			DataReader reader = new DataReader(input);
			byte count = reader.readByte();
			int index = 0;

			short value;
			SkillEntry item;
			for (index = 0; index < count; ++index) {
				value = reader.readShort();
				item = (SkillEntry) this.owner.panel.cache.get(String.valueOf(value));
				item.setEquipped(true);
			}

			count = reader.readByte();

			for (index = 0; index < count; ++index) {
				value = reader.readShort();
				System.out.println("error  " + value);
				item = (SkillEntry) this.owner.panel.cache.get(String.valueOf(value));
				item.setCount(reader.readByte());
				item.setStartTime(reader.readInt());
				item.setEndTime(reader.readInt());
				// Here the slot arrives as a full short, while DetailLoaderCallback reads it as an
				// unsigned byte.
				item.setSlot(reader.readShort());
				this.owner.selected.addElement(item);
			}

			this.owner.selected = this.sortByKey(this.owner.selected);
			value = reader.readShort();

			for (index = 0; index < value; ++index) {
				short id = reader.readShort();
				item = (SkillEntry) this.owner.panel.cache.get(String.valueOf(id));
				item.setCount((byte) 1);
				this.owner.available.addElement(item);
			}

			this.owner.available = this.sortByKey(this.owner.available);
			// Last section: each bonus adds to the entry's current count and sets its slot, and
			// the short after the bonus byte is skipped. Entries not yet selected are appended
			// after the sort, so they sit at the end, outside the id order.
			count = reader.readByte();

			for (index = 0; index < count; ++index) {
				value = reader.readShort();
				byte levelBonus = reader.readByte();
				reader.readShort();
				short points = reader.readShort();
				SkillEntry entry = (SkillEntry) this.owner.panel.cache.get(String.valueOf(value));
				entry.setCount((byte) (levelBonus + entry.getCount()));
				entry.setSlot(points);
				if (this.owner.selected.indexOf(entry) == -1) {
					this.owner.selected.addElement(entry);
				}
			}

			reader.close();
			this.owner.loaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.owner.panel.onSlotListLoaded(this.owner);
		GameMain.loader.unregisterHandler(this.getMessageId());
	}
}
