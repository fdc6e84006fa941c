/*
 * Parses the result message into plain fields and two item vectors. The reader is consumed in a
 * fixed order: outcome byte, gold, coins and prestige ints, then a counted list stored in rewards
 * and a second counted list stored in items. Any read failure is caught, leaving fields at their
 * defaults and the vectors with whatever was read so far.
 */
package app.activity.reward;

import app.model.item.EquipItem;
import app.model.item.Item;
import data.stream.DataReader;
import java.io.IOException;
import java.util.Vector;

class ResultData {
	final ResultScreen owner;
	public boolean won;
	public int gold;
	public int coins;
	public int prestige;
	
	public Vector items;
	public Vector rewards;

	public ResultData(ResultScreen owner, DataReader reader) {
		super();
		this.owner = owner;
		items = new Vector();
		rewards = new Vector();
		// 解析
		try {
			// A result byte of 0 means won; any other value counts as a loss.
			this.won = reader.readByte() == 0;
			this.gold = reader.readInt();
			this.coins = reader.readInt();
			this.prestige = reader.readInt();
			// 奖励物品列表
			byte cmd = (byte)reader.readByte();
			// cmd is a signed byte, so a count byte above 127 becomes negative and the loop reads
			// no entries.
			for (int i = 0; i < cmd; i++) {
				Item m = this.readItem(reader);
				this.rewards.addElement(m);
			}
			// 得到物品列表
			cmd = (byte)reader.readByte();
			for (int i = 0; i < cmd; i++) {
				Item m = this.readItem(reader);
				this.items.addElement(m);
			}	
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		
	}
	
	/**
	 * Reads one item in this message's layout: id, name, description, type, quality, rank, price,
	 * rarity, a new flag, sale price, limit, tier and icon, then type 7's equipment stats.
	 */
	private Item readItem(DataReader din) throws IOException {
		int id = din.readInt();
		String name = din.readUTF();
		String desc = din.readUTF();
		byte c_type = din.readByte();
		// Quality, rank and limit are masked to 0 to 255.
		int quality = din.readByte() & 0xFF;
		int rank = din.readByte() & 0xFF;
		int price = din.readInt();
		byte rarity = din.readByte();
		byte isNew = din.readByte();
		short salePrice = din.readShort();
		int limit = din.readByte() & 0xFF;
		byte tier = din.readByte();
		String icon = din.readUTF();
		Item m = null;
		// Type 7 builds an equipment item with the extra stats; every other type gets a plain Item
		// with the common fields only.
		if (c_type == 7) {
			m = new EquipItem();
			// 装备配置
			EquipItem eq = (EquipItem)m;
			eq.setPart(din.readByte());
			eq.setQualityTier(din.readByte());
			// 攻防配置
			eq.setAttack((short)din.readShort());
			eq.setDefense((short)din.readShort());
			// 附加配置
			eq.setSpeed((short)din.readShort());
			eq.setLuck((short)din.readShort());
			eq.setHealth((short)din.readShort());
			eq.setMagic((short)din.readShort());
			eq.setCrit((short)din.readShort());
			eq.setDodge((short)din.readShort());
			eq.setBlock((short)din.readShort());
			eq.setPower((short)din.readShort());
			eq.setAgility((short)din.readShort());
			eq.setVitality((short)din.readShort());
			eq.setSpirit((short)din.readShort());
			eq.setEndurance((short)din.readShort());
			eq.setRank(din.readByte());
		}
		if (m == null) {
			m = new Item();
		}
		m.setId(id);
		m.setName(name);
		m.setDescription(desc);
		m.setType(c_type);
		m.setQuality(quality);
		// Here the rank byte is stored as the level.
		m.setLevel(rank);
		m.setBasePrice(price);
		m.setRarity(rarity);
		m.setSlot(isNew);
		m.setPoints(salePrice);
		m.setStock(limit);
		m.setTier(tier);
		m.setIconName(icon);
		// refresh runs only after every field has been set.
		m.refresh();
		return m;
	}
}
