package game;

import app.activity.reward.ItemListDialog;
import app.game2.GameMain;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class RecruitHandler implements PacketHandler
{
	final GameHandlers owner;

	RecruitHandler(GameHandlers gameHandlers)
	{
		owner = gameHandlers;
	}

	@Override
	public String getMessageId()
	{
		return String.valueOf(47);
	}

	@Override
	public void handle(ByteArrayInputStream stream)
	{
		// Handles 47 by passing the unread stream straight to ItemListDialog, the recruit offer.
		GameMain.switchScene(new ItemListDialog(stream));
	}
}
