/*
 * Parses the reply to message 72, fills the loader's Vector with BattleItem objects, then hands
 * them to the panel and ends its loading state.
 */
package app.battle.item;

import game.battle.ListEntry;

import app.game2.GameMain;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class ItemListCallback implements PacketHandler {
	final ItemListLoader loader;
	ItemListCallback(ItemListLoader loader) {
		this.loader = loader;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(72);
	}
	@Override
	public void handle(ByteArrayInputStream in) {
		try {
			BattleItem first = null;
			DataReader reader = new DataReader(in);
			// The count is a signed byte, so a count above 127 reads as negative and the loop adds
			// nothing.
			byte numItems = reader.readByte();
			int selectedId = -1;
			int i;
			int id;
			byte type;
			if (loader.owner.battle.getStore().getSprite("BattleItemList") != null) {
				selectedId = ((ListEntry) loader.owner.battle.getStore().getSprite("BattleItemList")).getId();
			}
			int slotId;
			String itemName;
			int itemCount, rank, price;
			for (i = 0; i < numItems; ++i) {
				id = reader.readInt();
				type = reader.readByte();
				// Masking with 255 reads these bytes as 0 to 255 instead of -128 to 127.
				slotId = reader.readByte() & 255;
				itemName = reader.readUTF();
				itemCount = reader.readByte() & 255;
				rank = reader.readInt();
				price = reader.readByte() & 255;
				BattleItem item = new BattleItem(loader.owner);
				item.setId(id);
				item.setType(type);
				item.setName(itemName);
				item.setCount(itemCount);
				item.setRank(rank);
				item.setPrice(price);
				loader.items.addElement(item);
				// Only the first item whose slot byte equals the id of the stored "BattleItemList"
				// entry is kept; it is moved to index 0 below.
				if (selectedId == slotId && first == null) {
					first = item;
				}
			}

			// 上次选中的道具移到列表首位
			if (first != null) {
				loader.items.removeElement(first);
				loader.items.insertElementAt(first, 0);
			}

			reader.close();
			// populateItems runs before infoPanel is cleared; if parsing throws, neither happens
			// and the panel stays in its loading state.
			loader.owner.populateItems(loader);
			loader.owner.infoPanel.releaseResources();
			loader.owner.infoPanel = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The handler is unregistered even when parsing throws.
		GameMain.loader.unregisterHandler(getMessageId());
	}
}
