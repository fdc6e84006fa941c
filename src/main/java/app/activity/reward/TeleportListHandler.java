/*
 * Handles the teleport list reply (id 244). It skips a leading byte and reads a status. Status 0
 * carries the ids of activated destinations, followed by a record for every destination. Each
 * record becomes a TeleportCellData, marked unlocked if its id was in the activated set. Any other
 * status, or a parse failure, closes the panel. The handler unregisters itself on every path.
 */
package app.activity.reward;

import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import java.util.Vector;
import net.valroza.PacketHandler;
import app.game2.GameMain;

/**
	 * 传送阵回复
	 */
	class TeleportListHandler implements PacketHandler {
		final TeleportData loader;

		TeleportListHandler(final TeleportData loader)
		{
			this.loader = loader;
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
			try
			{
				DataReader r = new DataReader(contents);
				r.readByte();
				final int index = r.readByte();
				switch (index)
				{
				case 0: // 获取列表成功
					// 玩家已激活的传送阵列表
					int number = 0;
					// This count and the destination count are both signed bytes, so each list can
					// hold at most 127 entries.
					number = r.readByte();
					final Vector tids = new Vector();
					int tid = 0;
					for (int i = 0; i < number; i++)
					{
						tid = r.readByte();
						tids.addElement(new Integer(tid));
					}
					// 传送阵列表
					this.loader.cells = new TeleportCellData[r.readByte()];
					for (int i = 0; i < this.loader.cells.length; i++)
					{
						final TeleportCellData cell = new TeleportCellData(this.loader.owner);
						// 名称
						cell.name = r.readUTF();
						// 编号
						cell.id = r.readByte();
						// x
						cell.posX = r.readInt();
						// y
						cell.posY = r.readInt();
						// 最小等级
						cell.minLevel = r.readByte();
						// 最大等级
						cell.maxLevel = r.readByte();
						// 花费
						cell.cost = r.readInt();
						// 是否激活
						for (int j = 0; j < tids.size(); j++)
						{
							final Integer tcid = (Integer) tids.elementAt(j);
							// The matched id is removed, so each listed id unlocks at most one
							// cell and later cells search a shorter list.
							if (cell.id == tcid.intValue())
							{
								cell.unlocked = true;
								tids.remove(tcid);
								break;
							}
						}
						this.loader.cells[i] = cell;
					}
					this.loader.loaded = true;
					this.loader.owner.showTeleports(this.loader);
					break;

				case 1: // 传送阵不存在
					GameUtil.showMessage("传送阵不存在", 1);
					break;

				case 2:
					GameUtil.showMessage("这个好像不是传送阵吧 >_<", 1);
					break;

				case 3: // 传送失败,玩家超出该地图可操作范围
					GameUtil.showMessage("你离的太远了", 1);
					break;

				case 4:
					GameUtil.showMessage("获取传送阵列表信息错误", 1);
					break;
				}
				// Every status other than 0, including unknown ones, closes the panel after any
				// message.
				if (index != 0)
				{
					this.loader.owner.refresh();
				}
				r.close();
			}
			catch (final Exception e)
			{
				e.printStackTrace();
				// A parse failure plays a sound and closes the panel.
				SoundEffects.playSound((byte) 0, 1);
				this.loader.owner.refresh();
			}
			GameMain.loader.unregisterHandler(this.getMessageId());
		}
	}
