package app.craft.ui;

import app.game2.GameMain;
import app.model.item.Item;
import data.stream.DataReader;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;
import java.util.Vector;

/**
 * The mall's stock: one list per tab, filled from the reply (200) to request -56 with kind 1,
 * which has the layout of the recharge list.
 */
class FrameStrip implements PacketHandler {
	final ShopScreen owner;
	public Vector[] lists;
	public boolean complete;

	public FrameStrip(ShopScreen owner) {
		this.owner = owner;
		lists = new Vector[6];
		for (int i = 0; i < lists.length; i++) {
			lists[i] = new Vector();
		}
		try {
			// The handler is registered before the request is sent.
			GameMain.loader.registerHandler(this);
			GameMain.loader.sendBytePair((byte) -56, (byte) 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getMessageId() {
		return String.valueOf(200);
	}

	@Override
	public void handle(ByteArrayInputStream stream) {
		try {
			DataReader reader = new DataReader(stream);
			reader.readByte();
			reader.readUTF();
			int count = reader.readByte();
			for (int i = 0; i < count; i++) {
				Item item = new Item();
				item.setId(reader.readInt());
				item.setName(reader.readUTF());
				byte type = reader.readByte();
				item.setType(type);
				item.setStock(reader.readByte());
				item.setBasePrice(reader.readInt());
				item.setQuality(reader.readByte());
				item.setBound(reader.readByte());
				item.setLevel(reader.readByte() & 255);
				item.setIconName(String.valueOf(reader.readInt()));
				item.setDescription(reader.readUTF());
				item.refresh();
				// The tabs are those of the NPC shop: equipment (type 7) first, then consumables
				// (1, 2, 33), materials (3, 9) and the rest; the last tab holds every item.
				switch (type) {
				case 7:
					lists[0].addElement(item);
					break;
				case 1:
				case 2:
				case 33:
					lists[2].addElement(item);
					break;
				case 3:
				case 9:
					lists[3].addElement(item);
					break;
				default:
					lists[4].addElement(item);
				}
				lists[5].addElement(item);
			}
			reader.readInt();
			reader.readInt();
			reader.readShort();
			reader.close();
			owner.applyStock(this);
			complete = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		GameMain.loader.unregisterHandler(getMessageId());
	}
}
