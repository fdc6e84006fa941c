/*
 * Handles message 17, a purchase result. Zero plays a sound, reloads the config and reports
 * success; any other value reports an order error.
 */
package game;

import audio.SoundEffects;
import data.stream.DataReader;
import app.data3.GameConfig;
import app.ui.shop.GameUtil;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class PurchaseHandler implements PacketHandler
{
	final GameHandlers owner;

	PurchaseHandler(GameHandlers gameHandlers)
	{
		owner = gameHandlers;
	}

	@Override
	public String getMessageId()
	{
		return String.valueOf(17);
	}

	@Override
	public void handle(ByteArrayInputStream stream)
	{
		DataReader dr;
		try
		{
			dr = new DataReader(stream);
			byte result = dr.readByte();
			// Only 0 means success; every other byte goes to the default branch.
			switch (result)
			{
			case 0:
				SoundEffects.playSound((byte) 6, 1);
				GameConfig.loadConfig();
				GameUtil.showMessage("购买成功！", 2);
				break;

			default:
				GameUtil.showMessage("订单异常", 2);
				break;
			}
			dr.close();
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}

	}
}
