/*
 * Handles the reply to a teleport request, which also uses id 244. It pops the menu screen
 * TeleportScrollList pushed. It then shows either a success message naming the destination or one
 * of six failure messages, and unregisters itself.
 */
package app.activity.reward;

import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import app.game2.GameMain;

/**
	 * 传送成功 / 传送失败 回复
	 */
	class TeleportResultHandler implements PacketHandler {
		final TeleportPanel owner;
		private TeleportCellData cell;

		public TeleportResultHandler(final TeleportPanel owner,
				 final TeleportCellData cell)
				 
		{
			this.owner = owner;
			this.cell = cell;
		}

		/**
		 * 操作码
		 */
		public String getMessageId()
		{
			return String.valueOf(244);
		}

		public void handle(final ByteArrayInputStream contents)
		{
			// Popped before parsing, so the screen is removed even if parsing throws.
			GameUtil.popScreen();
			try
			{
				DataReader r = new DataReader(contents);
				// Same layout as the list reply: a leading byte that is skipped, then a status.
				r.readByte();
				final int index = r.readByte();
				switch (index)
				{
				case 0: // 传送成功
					// The destination name, in brackets, follows a ¤ffff00 escape of the same form
					// TeleportCell builds.
					GameUtil.showMessage(new StringBuffer("传送至").append("¤ffff00")
							.append("[" + cell.name + "]").toString(), 0);
					break;
				case 1: // 传送阵不存在
					GameUtil.showMessage("传送阵不存在", 2);
					break;

				case 2:
					GameUtil.showMessage("这个好像不是传送阵吧 >_<", 2);
					break;

				case 3: // 传送失败,玩家超出该地图可操作范围
					GameUtil.showMessage("你离的太远了", 2);
					break;

				case 4:// 获取传送阵列表信息错误
					GameUtil.showMessage("获取传送阵列表信息错误", 2);
					break;

				case 5:// 您的金钱不足！
					GameUtil.showMessage("您的金钱不足！", 2);
					break;

				case 6:// 区域编号错误
					GameUtil.showMessage("区域编号错误", 2);
					break;
				}
			
				// 释放
				r.close();
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}
			// Placed after the catch, so unregistering happens on failure too.
			GameMain.loader.unregisterHandler(this.getMessageId());
		}

	}
