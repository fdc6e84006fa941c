/*
 * Handles the claim reply for message id 245. It unregisters itself and pops the screen
 * ClaimButton pushed. For sub-type 3 it turns a result code into a message, and on success it also
 * refreshes the online reward timer.
 */
package app.activity.reward;

import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import app.game2.GameMain;

/**
	 * 领取返回
	 */
	class ClaimResultHandler implements PacketHandler {
		final ClaimButton owner;

		ClaimResultHandler(final ClaimButton owner)
		{
			this.owner = owner;
		}

		/**
		 * 操作码
		 */
		public String getMessageId()
		{
			return String.valueOf(245);
		}

		public void handle(final ByteArrayInputStream contents)
		{
			GameMain.loader.unregisterHandler(this.getMessageId());
			GameUtil.popScreen();
			try
			{
				final DataReader r = new DataReader(contents);
				// Only sub-type 3 is parsed. Any other leading byte goes straight to close.
				final byte index = r.readByte();
				switch (index)
				{
				case 3:
					final byte code = r.readByte();
					// A long follows the code and is read only to move past it in the stream.
					r.readLong();
					// Codes outside 0 to 3 show no message.
					switch (code)
					{
					case 0: // 领取成功！
						SoundEffects.playSound((byte) 6, 1);
						// The chain is button, then window, then panel, which reaches the
						// OnlineRewardTimer the panel was built with.
						this.owner.owner.owner.data.refresh();
						GameUtil.showMessage("领取成功！", 2);
						break;
					case 1: // 领取失败！
						GameUtil.showMessage("领取失败！", 2);
						break;
					case 2: // 你已经领过了
						GameUtil.showMessage("你已经领过了", 2);
						break;
					case 3: // 时间还没到
						GameUtil.showMessage("时间还没到", 2);
						break;
					}
					break;
				}
				r.close();
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}
		}

	}
