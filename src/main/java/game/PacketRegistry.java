/*
 * Registers the system (229), chat (202) and record (89) handlers with the global loader and keeps
 * them in a list.
 */
package game;

import app.game2.GameMain;
import net.valroza.PacketHandler;

import java.util.Vector;

public class PacketRegistry
{
	private Vector handlers;

	public PacketRegistry()
	{
		handlers = new Vector();
		register(new SystemMessageHandler(this));
		register(new ChatMessageHandler(this));
		register(new RecordHandler(this));
	}

	private void register(PacketHandler h)
	{
		GameMain.loader.registerHandler(h);
		handlers.addElement(h);
	}
}
