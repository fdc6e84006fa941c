/*
 * Handles message 229. It reads a type byte and two strings, and shows the second string as a
 * notification only when the type is 1.
 */
package game;

import data.stream.DataReader;
import app.game2.GameMain;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class SystemMessageHandler implements PacketHandler
{
	final PacketRegistry registry;

	SystemMessageHandler(PacketRegistry packetRegistry)
	{
		registry = packetRegistry;
	}

	@Override
	public String getMessageId()
	{
		return String.valueOf(229);
	}

	@Override
	public void handle(ByteArrayInputStream stream)
	{
		DataReader dr;
		try
		{
			dr = new DataReader(stream);
			byte type = dr.readByte();
			// The first string is read only to reach the text.
			dr.readUTF();
			String text = dr.readUTF();
			// Types other than 1 consume the payload without showing anything.
			switch (type)
			{
			case 1: 
				GameMain.messageBar.showNotify(text);
				break;

			default:
				break;
			}
			dr.close();
			stream.close();
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
