/*
 * Packet handler for message 200 that parses a list of shop items into a RechargeData, hands the
 * filled data to its panel, and then marks it loaded. Each record is read field by field in wire
 * order into a new Item, which is filed into categories as the inner comment describes. The
 * handler unregisters itself after one packet, whether parsing succeeded or threw.
 */
package app.shop.net;

import data.stream.DataReader;
import app.model.item.Item;
import app.game2.GameMain;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class ShopItemsHandler implements PacketHandler {

	final RechargeData shop;
	
	ShopItemsHandler(RechargeData shop) {
		this.shop = shop;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(200);
	}

	@Override
	public void handle(ByteArrayInputStream stream) {
		int categoryOneIndex = 0;
		int categoryZeroIndex = 0;

		try {
			DataReader reader = new DataReader(stream);
			// The leading byte and string are read only to skip them; the item count follows them.
			reader.readByte();
			reader.readUTF();
			// The count is read as a signed byte, so at most 127 records are read, and a negative
			// value reads none.
			shop.count = reader.readByte();

			for(int i = 0; i < shop.count; ++i) {
				int id = reader.readInt();
				String name = reader.readUTF();
				byte type = reader.readByte();
				byte stock = reader.readByte();
				int price = reader.readInt();
				byte quality = reader.readByte();
				byte bindState = reader.readByte();
				// Masking with 255 makes the level unsigned, so a wire byte that reads as -56
				// becomes 200.
				int requiredLevel = reader.readByte() & 255;
				int iconId = reader.readInt();
				String description = reader.readUTF();
				Item item = new Item();
				// Type 34 goes to category 1 and type 35 to category 0, each with its own running
				// index, which is the item's price tier. Every item also lands in category 2.
				switch(type) {
				case 34:
					item.setTier((byte) categoryOneIndex++);
					shop.categories[1].addElement(item);
					break;
				case 35:
					item.setTier((byte) categoryZeroIndex++);
					shop.categories[0].addElement(item);
				}

				item.setId(id);
				item.setName(name);
				item.setDescription(description);
				item.setType(type);
				item.setStock(stock);
				item.setBasePrice(price);
				item.setQuality(quality);
				item.setBound(bindState);
				item.setIconName(String.valueOf(iconId));
				item.setLevel(requiredLevel);
				item.refresh();
				shop.categories[2].addElement(item);
			}

			// Two trailing ints and a short are consumed without use before the panel is filled.
			reader.readInt();
			reader.readInt();
			reader.readShort();
			reader.close();
			// The panel is filled before loaded is set, so any check of loaded finds the data
			// already in place.
			this.shop.panel.fillData(this.shop);
			shop.loaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This sits outside the try, so the handler is removed even when parsing throws.
		GameMain.loader.unregisterHandler(this.getMessageId());
	}
}
