/*
 * Reply handler for message 60 that parses the shop name and its item records into a
 * ShopInventory, then has the window sort and show them. Each record's type picks the item class
 * and category: types 1, 2 and 33 go to category 2, types 3 and 9 to category 3, type 7 reads
 * extra equipment stats and is placed by its part, and any other type goes to category 4. Each
 * item then gets the shared fields and is also added to category 5. The handler unregisters itself
 * after one packet, even on failure.
 */
package app.shop.sell;

import data.stream.DataReader;
import app.model.item.EquipItem;
import app.model.item.Item;
import app.game2.GameMain;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class ShopDataHandler implements PacketHandler {

	final ShopInventory inventory;

	ShopDataHandler(ShopInventory inventory) {
		this.inventory = inventory;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(60);
	}

	@Override
	public void handle(ByteArrayInputStream stream) {
		try {
			DataReader reader = new DataReader(stream);
			inventory.shopName = reader.readUTF();
			// The count is a signed byte, so a negative value reads no records.
			inventory.totalCount = reader.readByte();

			for(int i = 0; i < inventory.totalCount; ++i) {
				int id = reader.readInt();
				String name = reader.readUTF();
				byte type = reader.readByte();
				byte stock = reader.readByte();
				int price = reader.readInt();
				byte quality = reader.readByte();
				byte bindState = reader.readByte();
				// Masked so the level reads as unsigned, from 0 to 255.
				int requiredLevel = reader.readByte() & 255;
				// Stored on the item, and later passed to the buy dialog to pick which currency it
				// shows.
				byte currencyType = reader.readByte();
				String note = reader.readUTF();
				int iconId = reader.readInt();
				String description = reader.readUTF();
				Item item;
				switch(type) {
				case 1:
				case 2:
				case 33:
					item = new Item();
					this.inventory.itemsByCategory[2].addElement(item);
					break;
				case 3:
				case 9:
					item = new Item();
					this.inventory.itemsByCategory[3].addElement(item);
					break;
				// Type 7 records carry equipment fields right after the description, so they must
				// be read here, in exactly this order, before the next record begins.
				case 7:
					item = new EquipItem();
					EquipItem equipItem = (EquipItem) item;
					equipItem.setJob(reader.readByte());
					equipItem.setStars(reader.readByte());
					equipItem.setHealth(reader.readShort());
					equipItem.setMagic(reader.readShort());
					equipItem.setAttack(reader.readShort());
					equipItem.setMaxAttack(reader.readShort());
					equipItem.setDefense(reader.readShort());
					equipItem.setMagicAttack(reader.readShort());
					equipItem.setMagicDefense(reader.readShort());
					equipItem.setHit(reader.readShort());
					equipItem.setDodge(reader.readShort());
					equipItem.setCrit(reader.readShort());
					equipItem.setStrength(reader.readShort());
					equipItem.setAgility(reader.readShort());
					equipItem.setIntellect(reader.readShort());
					equipItem.setStamina(reader.readShort());
					equipItem.setEnhanceLevel(reader.readByte());
					// Parts 1 to 9 go to category 0 and parts 10 to 23 to category 1; for example,
					// part 12 lands in category 1. Any other part appears only in category 5.
					switch(equipItem.getPart()) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
						this.inventory.itemsByCategory[0].addElement(equipItem);
						break;
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16:
					case 17:
					case 18:
					case 19:
					case 20:
					case 21:
					case 22:
					case 23:
						this.inventory.itemsByCategory[1].addElement(equipItem);
					}

					break;
				default:
					item = new Item();
					this.inventory.itemsByCategory[4].addElement(item);
				}

				// Every branch of the switch assigns item, so this check always passes.
				if (item != null) {
					item.setId(id);
					item.setName(name);
					item.setType(type);
					item.setStock(stock);
					item.setBasePrice(price);
					item.setQuality(quality);
					item.setBound(bindState);
					item.setLevel(requiredLevel);
					item.setIconName(String.valueOf(iconId));
					item.setDescription(description);
					item.setCurrencyType(currencyType);
					item.setExtra(note);
					item.refresh();
					// Category 5 receives every parsed item and backs the all tab.
					this.inventory.itemsByCategory[5].addElement(item);
				}
			}

			reader.close();
			// The window sorts and displays the data before loaded is set, so the window only
			// turns visible once that data is in place.
			this.inventory.window.applyData(this.inventory);
			this.inventory.loaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This sits outside the try, so a parse failure still removes the handler.
		GameMain.loader.unregisterHandler(this.getMessageId());
	}
}
