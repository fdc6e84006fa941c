/*
 * Handles message 39 by building the item-list dialog from the stream and switching the scene to
 * it.
 */
package game;

import app.activity.reward.ItemListDialog;
import app.game2.GameMain;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class ItemListHandler implements PacketHandler
{
	final GameHandlers owner;

	ItemListHandler(GameHandlers gameHandlers)
	{
		owner = gameHandlers;
	}

	@Override
	public String getMessageId()
	{
		return String.valueOf(39);
	}

	@Override
	public void handle(ByteArrayInputStream stream)
	{
		// The dialog parses the stream itself; there is no try here, so any exception from it
		// reaches the caller.
		GameMain.switchScene(new ItemListDialog(stream));
	}
}
