/*
 * Registers the game-screen packet handlers with the global loader and keeps them in a list. Each
 * handler reaches the screen through this object's screen field.
 */
package game;

import app.game2.GameMain;
import net.valroza.PacketHandler;
import app.game3.GameScreen;

import java.util.Vector;

public class GameHandlers
{
	private Vector handlers;
	GameScreen screen;

	public GameHandlers(GameScreen gs)
	{
		screen = gs;
		// Constructing PacketRegistry registers the system, chat and record handlers as part of
		// building it.
		new PacketRegistry();
		init();
	}

	public void init()
	{
		// The null check makes init run once, so repeat calls do not register the twelve handlers
		// twice.
		if (handlers == null)
		{
			handlers = new Vector();
			register(new TradeHandler(this));
			register(new CreatureUpdateHandler(this));
			register(new ItemListHandler(this));
			register(new RecruitHandler(this));
			register(new ItemsHandler(this));
			register(new TeamProgressHandler(this));
			register(new PlayerStateHandler(this));
			register(new BuffListHandler(this));
			register(new TextHandler(this));
			register(new ItemGainHandler(this));
			register(new PurchaseHandler(this));
			register(new TeamMemberRemoveHandler(this));
		}
	}

	/**
	 * The handler is registered with the loader first, then added to the local list.
	 */
	public void register(PacketHandler packetHandler)
	{
		GameMain.loader.registerHandler(packetHandler);
		handlers.addElement(packetHandler);
	}
}
