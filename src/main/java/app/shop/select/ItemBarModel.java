/*
 * Presents an equipment entry in the IndexedEntry form that the SpriteAnimation in BagSlot reads:
 * a fixed type of 2, a flag and an x offset taken from the item's sprite values, and a y offset
 * taken from its sprite frame.
 */
package app.shop.select;

import app.lookup.IndexedEntry;
import app.model.data.Equipment;
import app.ui.shop.GameUtil;

class ItemBarModel implements IndexedEntry {

	final BagSlot slot;
	private Equipment item;

	public ItemBarModel(BagSlot owner, Equipment item) {
		slot = owner;
		this.item = item;
	}

	@Override
	public int getType() {
		return 2;
	}

	@Override
	public int getFlag() {
		// & binds tighter than |, so only the low byte is passed through mapSlotIndex, and the
		// upper 24 bits are kept unchanged. For 0x0105, 0x05 is mapped and 0x0100 is OR'd back in.
		return GameUtil
				.mapSlotIndex(item.getSpriteY() & 0xff)
				| item.getSpriteY() & 0xffffff00;
	}

	@Override
	public int getOffsetX() {
		return GameUtil
				.mapSlotIndex(item.getSpriteX() & 0xff)
				| item.getSpriteX() & 0xffffff00;
	}

	@Override
	public int getOffsetY() {
		return item.getSpriteFrame();
	}
}
