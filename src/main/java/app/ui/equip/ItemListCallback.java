/*
 * Parses message 69 into ItemEntry objects appended to the owner's items, then tells the panel
 * through onItemListLoaded and sets loaded.
 */
package app.ui.equip;

import app.game2.GameMain;
import app.model.ItemEntry;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class ItemListCallback implements PacketHandler {
	final ItemList owner;

	ItemListCallback(ItemList owner) {
		this.owner = owner;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(69);
	}

	@Override
	public void handle(ByteArrayInputStream input) {
		try {
			DataReader reader = new DataReader(input);

			// count is a signed byte, so at most 127 entries are read.
			byte count = reader.readByte();
			for (int index = 0; index < count; ++index) {
				ItemEntry entry = new ItemEntry();
				entry.setType(reader.readByte());
				entry.setLevel(reader.readByte());
				// This UTF string and the four shorts below are read only to keep the stream
				// aligned for the next entry.
				reader.readUTF();
				entry.setId(reader.readInt());
				entry.setAmount(reader.readInt());
				reader.readShort();
				reader.readShort();
				reader.readShort();
				reader.readShort();
				this.owner.items.addElement(entry);
			}

			reader.close();
			this.owner.panel.onItemListLoaded(this.owner);
			this.owner.loaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		GameMain.loader.unregisterHandler(this.getMessageId());
	}
}
