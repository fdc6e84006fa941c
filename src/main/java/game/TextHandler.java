/*
 * Handles message 211 by showing its single string through showMessage with style 1.
 */
package game;

import data.stream.DataReader;
import app.ui.shop.GameUtil;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class TextHandler implements PacketHandler
{
	final GameHandlers owner;

	TextHandler(GameHandlers gameHandlers)
	{
		owner = gameHandlers;
	}

	@Override
	public String getMessageId()
	{
		return String.valueOf(211);
	}

	@Override
	public void handle(ByteArrayInputStream stream)
	{
		DataReader dr;
		try
		{
			dr = new DataReader(stream);
			String s = dr.readUTF();
			// The whole payload is one UTF string; nothing else is read.
			GameUtil.showMessage(s, 1);
			dr.close();
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
