/*
 * Builds an item from message 140 and appends it to the battle state's item list. The fields
 * arrive as an int id, a byte type, a UTF name, an int count, a byte level and a byte slot, and
 * are read in that order so each setter gets the field at its offset.
 */
package game.net;

import app.model.item.Item;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class ItemAddHandler implements PacketHandler {

	final BattleState state;

	ItemAddHandler(BattleState state) {
		this.state = state;
	}

	public String getMessageId() {
		return String.valueOf(140);
	}

	public void handle(ByteArrayInputStream is) {
		try {
			DataReader b = new DataReader(is);
			int idx = b.readInt();
			byte kind = b.readByte();
			String lbl = b.readUTF();
			int val = b.readInt();
			byte tag = b.readByte();
			byte count = b.readByte();
			Item item = new Item();
			item.setId(idx);
			item.setType(kind);
			item.setName(lbl);
			item.setCount(val);
			item.setLevel(tag);
			item.setSlot(count);
			// refresh runs after every setter and before the item joins the list.
			item.refresh();
			state.items.add(item);
			// If any read fails, the exception is printed and the item is never added.
			b.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
