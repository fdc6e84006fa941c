/*
 * Handles message 125, which replaces the buff list of one role. The reader first reads every
 * effect code and value pair into an array, then a timestamp. It then clears the actor's items and
 * adds a countdown listener for each known effect code.
 */
package game;

import data.stream.DataReader;
import e.p.g.timer.Listener;
import e.p.g.timer.Countdown1;
import e.p.g.timer.Countdown2;
import e.p.g.timer.Countdown3;
import e.p.g.timer.Countdown4;
import e.p.g.timer.Countdown5;
import e.p.g.timer.Countdown6;
import e.p.g.timer.Countdown7;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class BuffListHandler implements PacketHandler
{
	final GameHandlers owner;

	BuffListHandler(GameHandlers gameHandlers)
	{
		owner = gameHandlers;
	}

	@Override
	public String getMessageId()
	{
		return String.valueOf(125);
	}

	@Override
	public void handle(ByteArrayInputStream stream)
	{

		DataReader dr;
		try
		{
			dr = new DataReader(stream);
			int roleId = dr.readInt();
			// A signed byte, so a count of zero or less skips the whole list and the timestamp.
			// For example, 2 reads two byte-and-short pairs, then a long.
			int bufferSize = dr.readByte();
			if (bufferSize > 0)
			{
				int aBuff[][] = new int[bufferSize][2];
				for (int i = 0; i < bufferSize; i++)
				{
					int eff = dr.readByte();
					int val = (int)dr.readShort();
					aBuff[i][0] = eff;
					aBuff[i][1] = val;
				}

				// The single timestamp follows all the pairs on the wire, which is why the pairs
				// are buffered before any listener is built.
				long time = dr.readLong();
				if (owner.screen.sceneController.getActors().containsKey(String.valueOf(roleId)))
					owner.screen.sceneController.getActor(String.valueOf(roleId)).getItems().removeAllElements();
				for (int i = 0; i < bufferSize; i++)
				{
					Listener tl = null;
					// Only codes 1–4, 24, 25 and 29 map to a countdown class; any other code
					// leaves tl null and is skipped.
					switch (aBuff[i][0])
					{
					case 1:
						tl = new Countdown1(aBuff[i][0], aBuff[i][1], time);
						break;

					case 2:
						tl = new Countdown2(aBuff[i][0], aBuff[i][1], time);
						break;

					case 3:
						tl = new Countdown3(aBuff[i][0], aBuff[i][1], time);
						break;

					case 4:
						tl = new Countdown4(aBuff[i][0], aBuff[i][1], time);
						break;

					case 24:
						tl = new Countdown5(aBuff[i][0], aBuff[i][1], time);
						break;

					case 25:
						tl = new Countdown6(aBuff[i][0], aBuff[i][1], time);
						break;

					case 29:
						tl = new Countdown7(aBuff[i][0], aBuff[i][1], time);
						break;
					}
					if (tl != null && owner.screen.sceneController.getActors().containsKey(String.valueOf(roleId)))
					{
						owner.screen.sceneController.getActor(String.valueOf(roleId)).getItems();
						owner.screen.sceneController.getActor(String.valueOf(roleId)).addListener(tl);
					}
				}

			}
			dr.close();
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
