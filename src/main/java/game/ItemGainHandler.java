/*
 * Handles message 140. It skips an int and a byte, then announces a gained item with its name,
 * icon id, count and colour.
 */
package game;

import data.stream.DataReader;
import net.valroza.PacketHandler;
import app.game.Announcer;

import java.io.ByteArrayInputStream;

class ItemGainHandler implements PacketHandler
{
	final GameHandlers owner;

	ItemGainHandler(GameHandlers gameHandlers)
	{
		owner = gameHandlers;
	}

	@Override
	public String getMessageId()
	{
		return String.valueOf(140);
	}

	@Override
	public void handle(ByteArrayInputStream stream)
	{
		try
		{
			DataReader dr = new DataReader(stream);
			// Read only to advance past them to the name.
			dr.readInt();
			dr.readByte();
			String name = dr.readUTF();
			int iconId = dr.readInt();
			byte color = dr.readByte();
			byte count = dr.readByte();
			Announcer.showItemGain(iconId, name, count, color);
			dr.close();
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}

	}
}
