/*
 * Handles message 187. It stores the phase, sets the mini-map title, and on a map of type 0 with a
 * nonzero id, queues a title banner for that map.
 */
package game;

import data.stream.DataReader;
import engine.GameCanvas;
import app.team.TitleBanner;
import net.valroza.PacketHandler;
import app.game3.GameScreen;

import java.io.ByteArrayInputStream;

class TeamProgressHandler implements PacketHandler
{
	final GameHandlers owner;

	TeamProgressHandler(GameHandlers gameHandlers)
	{
		owner = gameHandlers;
	}

	@Override
	public String getMessageId()
	{
		return String.valueOf(187);
	}

	@Override
	public void handle(ByteArrayInputStream stream)
	{
		DataReader dr;
		try
		{
			dr = new DataReader(stream);
			// The first string and the byte after the title are read only to advance.
			dr.readUTF();
			String title = dr.readUTF();
			dr.readByte();
			byte phase = dr.readByte();
			GameScreen.world.phase = phase;
			GameScreen.miniMapPanel.setTitle(title);
			// The banner is centred at half width and a quarter height; for example, 480×800 gives
			// (240, 200).
			if (GameScreen.world.mapType == 0 && GameScreen.world.currentMapId != 0)
				owner.screen.sidePanel.addTask(new TitleBanner(GameScreen.world.currentMapId, GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 2, 33));
			dr.close();
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
