/*
 * Handles message 101, a trade request result. It resets the screen and the player's movement,
 * then opens a trade panel or shows a reason for failure.
 */
package game;

import data.stream.DataReader;
import app.entity.Creature;
import app.activity.reward.TradePanel;
import app.ui.shop.GameUtil;
import app.game2.GameMain;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class TradeHandler implements PacketHandler
{
	final GameHandlers owner;

	TradeHandler(GameHandlers gameHandlers)
	{
		owner = gameHandlers;
	}

	@Override
	public String getMessageId()
	{
		return String.valueOf(101);
	}

	@Override
	public void handle(ByteArrayInputStream stream)
	{
		// The reset runs before any read, so it happens even when the result code is unknown or
		// reading fails.
		GameUtil.popScreen();
		owner.screen.sceneController.resetInput();
		owner.screen.sceneController.hideActionPanel();
		owner.screen.sceneController.role.stopMoving();
		DataReader dataReader = new DataReader(stream);
		try
		{
			byte resultCode = dataReader.readByte();
			// Codes 1, 2, 3 and 5 show why the trade failed; code 4 and any other value show
			// nothing.
			switch (resultCode)
			{
			default:
				break;

			// Only success carries the partner's id, which is looked up among the scene's actors.
			case 0:
				int id = dataReader.readInt();
				Creature creature = owner.screen.sceneController.getActor(String.valueOf(id));
				GameMain.switchScene(new TradePanel(creature));
				break;

			case 1:
				GameUtil.showMessage("交易对象不存在", 1);
				break;

			case 2:
				GameUtil.showMessage("对方未开启交易功能", 1);
				break;

			case 3:
				GameUtil.showMessage("交易对象不在身边", 1);
				break;

			case 5:
				GameUtil.showMessage("当前不能交易", 1);
				break;
			}
			dataReader.close();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return;
	}
}
