package game;

import data.stream.DataReader;
import app.team.TeamScreen;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class TeamMemberRemoveHandler implements PacketHandler
{
	final GameHandlers owner;

	TeamMemberRemoveHandler(GameHandlers gameHandlers)
	{
		owner = gameHandlers;
	}

	@Override
	public String getMessageId()
	{
		return String.valueOf(142);
	}

	@Override
	public void handle(ByteArrayInputStream stream)
	{
		DataReader dr;
		int i;
		try
		{
			dr = new DataReader(stream);
			// Handles 142. The id is removed from the team panel. The long that follows is
			// read but not used.
			i = dr.readInt();
			dr.readLong();
			TeamScreen.instance.removeTeamMember(i);
			dr.close();
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}

	}
}
