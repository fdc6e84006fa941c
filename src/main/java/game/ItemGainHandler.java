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
	public void handle(ByteArrayInputStream bytearrayinputstream)
	{
		try
		{
			DataReader dr = new DataReader(bytearrayinputstream);
			// The leading int and byte are skipped. The last two bytes are passed to showItemGain
			// in reverse of their read order.
			dr.readInt();
			dr.readByte();
			String s = dr.readUTF();
			int i = dr.readInt();
			byte byte1 = dr.readByte();
			byte byte2 = dr.readByte();
			Announcer.showItemGain(i, s, byte2, byte1);
			dr.close();
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}

	}
}
