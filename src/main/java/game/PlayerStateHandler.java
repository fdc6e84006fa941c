/*
 * Handles message 50. It copies the player's state, HP, MP, level and experience fields into the
 * shared world object.
 */
package game;

import data.stream.DataReader;
import net.valroza.PacketHandler;
import app.game3.GameScreen;

import java.io.ByteArrayInputStream;

class PlayerStateHandler implements PacketHandler
{
	final GameHandlers owner;

	PlayerStateHandler(GameHandlers gameHandlers)
	{
		owner = gameHandlers;
	}

	@Override
	public String getMessageId()
	{
		return String.valueOf(50);
	}

	@Override
	public void handle(ByteArrayInputStream stream)
	{
		DataReader dr;
		try
		{
			dr = new DataReader(stream);
			// The reads follow the wire order: state byte, four shorts, a level byte, then two
			// ints.
			GameScreen.world.setState(dr.readByte());
			GameScreen.world.hp = dr.readShort();
			GameScreen.world.maxHp = dr.readShort();
			GameScreen.world.mp = dr.readShort();
			GameScreen.world.maxMp = dr.readShort();
			GameScreen.world.level = dr.readByte();
			GameScreen.world.exp = dr.readInt();
			GameScreen.world.nextExp = dr.readInt();
			dr.close();
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
