/*
 * Handles message 32. It parses a count-prefixed list of items into a Vector, then opens the
 * backpack screen with that list.
 */
package game;

import data.stream.DataReader;
import app.model.item.Item;
import app.activity.reward.BackpackScreen;
import app.game2.GameMain;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;
import java.util.Vector;

class ItemsHandler implements PacketHandler
{
	final GameHandlers owner;

	ItemsHandler(GameHandlers gameHandlers)
	{
		owner = gameHandlers;
	}

	@Override
	public String getMessageId()
	{
		return String.valueOf(32);
	}

	@Override
	public void handle(ByteArrayInputStream stream)
	{
		DataReader dr;
		Vector vector;
		try
		{
			dr = new DataReader(stream);
			vector = new Vector();
			// A signed byte; a count of zero or less yields an empty list, and the backpack still
			// opens.
			int count = dr.readByte();
			for (int i = 0; i < count; i++)
			{
				Item item = new Item();
				item.setId(dr.readInt());
				item.setName(dr.readUTF());
				item.setType(dr.readByte());
				item.setAttribute(dr.readInt());
				// Masking with 255 makes the byte unsigned, so byte -1 becomes level 255; quality
				// below is read the same way.
				int j = dr.readByte() & 255;
				item.setLevel(j);
				String s = dr.readUTF();
				item.setIconName(s);
				int k = dr.readByte() & 255;
				item.setQuality(k);
				item.setCount(dr.readByte());
				item.setDescription(dr.readUTF());
				// The trailing equip-kind byte is passed to setAttribute just before refresh.
				byte equipkind = dr.readByte();
				item.setAttribute(equipkind);
				item.refresh();
				vector.addElement(item);
			}

			dr.close();
			// The scene switches only after every item has parsed; a read error skips it.
			GameMain.switchScene(new BackpackScreen(vector));
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
