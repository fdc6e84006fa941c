/*
 * Parses the online reward list reply (id 245). For sub-type 2 it reads a count byte and then that
 * many item records into the loader's items. It then marks the loader loaded and hands it to the
 * panel. Every record starts with the same header; type 7 records carry extra equipment stats and
 * become EquipItem, and all others become a plain Item.
 */
package app.activity.reward;

import data.stream.DataReader;
import app.model.item.EquipItem;
import app.model.item.Item;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import app.game2.GameMain;

/**
	 * 在线奖励列表
	 */
	class RewardDataHandler implements PacketHandler {
		final RewardData loader;

		RewardDataHandler(final RewardData loader)
		{
			this.loader = loader;
		}

		/**
		 * 操作码
		 */
		public String getMessageId()
		{
			return String.valueOf(245);
		}

		/**
		 * 消息处理
		 * @param contents
		 *            附带内容
		 */
		public void handle(final ByteArrayInputStream contents)
		{
			// Unregistering first also frees id 245 for the ClaimResultHandler that ClaimButton
			// registers later. The panel ignores input until loaded is set further down, so the
			// claim button cannot be pressed before this point.
			GameMain.loader.unregisterHandler(this.getMessageId());
			try
			{
				final DataReader r = new DataReader(contents);
				final byte index = r.readByte();
				switch (index)
				{
				case 2:
					// The count is a signed byte, so a value above 127 arrives negative and the
					// loop reads no records.
					final int number = r.readByte();
					String name = null;
					byte type = 0;
					byte level = 0;
					int quality = 0;
					int price = 0;
					int rank = 0;
					byte flag = 0;
					Item item = null;
					for (int i = 0; i < number; i++)
					{
						item = null;
						// 奖励物品 类型/等级/名称/品质/价格/标志/星级
						type = r.readByte();
						level = r.readByte();
						name = r.readUTF();
						// Masked with 0xFF so the byte reads as unsigned: -56 becomes 200. Rank
						// gets the same treatment below.
						quality = r.readByte() & 0xFF;
						price = r.readInt();
						flag = r.readByte();
						rank = r.readByte() & 0xFF;
						// 装备特殊处理
						if (type == 7)
						{
							// The equipment fields follow the header inline in the stream, so they
							// must be read in exactly this order.
							item = new EquipItem();
							final EquipItem equip = (EquipItem) item;
							// 装备详细属性
							equip.setPart(r.readByte());
							equip.setQualityTier(r.readByte());
							// 攻击力
							equip.setAttack(r.readShort());
							// 防御力
							equip.setDefense(r.readShort());
							// 速度
							equip.setSpeed(r.readShort());
							// 生命HP
							equip.setHealth(r.readShort());
							// 魔法力
							equip.setMagic(r.readShort());
							// 魔法抗性
							equip.setResist(r.readShort());
							// 会心率
							equip.setCrit(r.readShort());
							// 回避率
							equip.setDodge(r.readShort());
							// 命中率
							equip.setHit(r.readShort());
							// 幸运
							equip.setLuck(r.readShort());
							// 负重力
							equip.setWeight(r.readShort());
							// 攻击范围
							equip.setRange(r.readShort());
							// 耐久
							equip.setDurability(r.readShort());
							// 镶孔数量
							equip.setSocket(r.readShort());
							// 属性元素
							equip.setElement(r.readByte());
							equip.setMinLevel(r.readShort());
							equip.setMaxLevel(r.readShort());
						}
						// Types other than 7 get a plain Item. The header fields are then applied
						// to either kind.
						if (item == null) {
							item = new Item();
						}
						item.setName(name);
						item.setLevel(level);
						item.setType(type);
						item.setQuality(quality);
						item.setBasePrice(price);
						item.setFlag(flag);
						item.setRank((byte) rank);
						item.refresh();
						this.loader.items.addElement(item);
					}
					break;
				}
				r.close();
				// Runs whatever the sub-type was, so for any sub-type other than 2 the panel shows
				// an empty list and still stops its loading animation.
				this.loader.loaded = true;
				this.loader.owner.showRewards(this.loader);
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}
		}

	}
