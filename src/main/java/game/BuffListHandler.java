package game;

import data.stream.DataReader;
import e.p.g.timer.Listener;
import game.panel.team.timer.TimerListener1;
import game.panel.team.timer.TimerListener2;
import game.panel.team.timer.TimerListener3;
import game.panel.team.timer.TimerListener4;
import game.panel.team.timer.TimerListener24;
import game.panel.team.timer.TimerListener25;
import game.panel.team.timer.TimerListener29;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

/**
 * Handles message 125. It replaces the buff list of one map entity identified by role id.
 */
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
	public void handle(ByteArrayInputStream bytearrayinputstream)
	{

		DataReader dr;
		try
		{
			dr = new DataReader(bytearrayinputstream);
			int roleId = dr.readInt();
			// The count is a signed byte. A value of 0 or less reads nothing more and leaves the
			// entity's buffs untouched.
			int bufferSize = dr.readByte();
			if (bufferSize > 0)
			{
				int aBuff[][] = new int[bufferSize][2];
				// All entries and the shared timestamp are read before anything changes. A short
				// packet throws before the old buffs are cleared.
				for (int i = 0; i < bufferSize; i++)
				{
					int eff = dr.readByte();
					int val = (int)dr.readShort();
					aBuff[i][0] = eff;
					aBuff[i][1] = val;
				}

				long time = dr.readLong();
				// The old list is cleared only when the role is on the map. Entries for roles not
				// on the map are read and discarded.
				if (owner.screen.mapLayer.getEntityMap().containsKey(String.valueOf(roleId)))
					owner.screen.mapLayer.findEntity(String.valueOf(roleId)).getBuffs().removeAllElements();
				for (int i = 0; i < bufferSize; i++)
				{
					Listener tl = null;
					// Only effect ids 1 to 4, 24, 25 and 29 get a listener; others are skipped.
					// Every listener gets the same time value.
					switch (aBuff[i][0])
					{
					case 1: // '\001'
						tl = new TimerListener1(aBuff[i][0], aBuff[i][1], time);
						break;

					case 2: // '\002'
						tl = new TimerListener2(aBuff[i][0], aBuff[i][1], time);
						break;

					case 3: // '\003'
						tl = new TimerListener3(aBuff[i][0], aBuff[i][1], time);
						break;

					case 4: // '\004'
						tl = new TimerListener4(aBuff[i][0], aBuff[i][1], time);
						break;

					case 24: // '\030'
						tl = new TimerListener24(aBuff[i][0], aBuff[i][1], time);
						break;

					case 25: // '\031'
						tl = new TimerListener25(aBuff[i][0], aBuff[i][1], time);
						break;

					case 29: // '\035'
						tl = new TimerListener29(aBuff[i][0], aBuff[i][1], time);
						break;
					}
					if (tl != null && owner.screen.mapLayer.getEntityMap().containsKey(String.valueOf(roleId)))
					{
						owner.screen.mapLayer.findEntity(String.valueOf(roleId)).getBuffs();
						owner.screen.mapLayer.findEntity(String.valueOf(roleId)).addBuff(tl);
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
