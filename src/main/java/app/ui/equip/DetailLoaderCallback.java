/*
 * Parses message 152, the full record of another player's character, into a new EquipData that
 * replaces the owner's stats record. Fields are read in a fixed order that must match the reply
 * byte for byte. Skill ids are resolved through the panel's cache, and the SkillEntry objects
 * found there are updated and attached to the record. After parsing, the card receives the data,
 * then the panel's onDetailLoaded runs, then loaded is set.
 */
package app.ui.equip;

import game.util.ColorUtil;
import app.game2.GameMain;
import app.model.EquipData;
import effect.SkillEntry;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class DetailLoaderCallback implements PacketHandler {
	final DetailLoader owner;

	DetailLoaderCallback(DetailLoader owner) {
		this.owner = owner;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(152);
	}

	@Override
	public void handle(ByteArrayInputStream input) {
		try {
			DataReader reader = new DataReader(input);
			// The new EquipData replaces the record created by Attributes, so the id now comes
			// from the reply instead.
			EquipData data = (EquipData) (this.owner.stats.attributes = new EquipData());
			data.setId(reader.readInt());
			data.setName(reader.readUTF());
			data.setRanking(reader.readInt());
			data.setBattlePower(reader.readInt());
			data.setReputation(reader.readInt());
			data.setFireResist(reader.readShort());
			data.setIceResist(reader.readShort());
			data.setThunderResist(reader.readShort());
			data.setPoisonResist(reader.readShort());
			data.setHolyResist(reader.readShort());
			data.setDarkResist(reader.readShort());
			data.setTitle(reader.readUTF());
			data.setColor(ColorUtil.parse(reader.readUTF()));
			data.setStarCount(reader.readByte());
			data.setLevel(reader.readByte());
			data.setExp(reader.readInt());
			data.setMaxExp(reader.readInt());
			data.setAttack(reader.readShort());
			data.setDefense(reader.readShort());
			data.setMagicAttack(reader.readShort());
			data.setMagicDefense(reader.readShort());
			data.setStrength(reader.readShort());
			data.setIntellect(reader.readShort());
			data.setAgility(reader.readShort());
			data.setStamina(reader.readShort());
			data.setDodgeRate(reader.readShort());
			data.setCritRate(reader.readShort());
			data.setBlockRate(reader.readShort());
			// Growth values arrive as ints and are cast to short, which keeps their low 16 bits.
			data.setGrowthHp((short) reader.readInt());
			data.setGrowthAttack((short) reader.readInt());
			data.setGrowthDefense((short) reader.readInt());
			data.setGrowthMagicAttack((short) reader.readInt());
			data.setGrowthMagicDefense((short) reader.readInt());
			data.setGrowthStrength((short) reader.readInt());
			data.setGrowthAgility((short) reader.readInt());
			data.setGrowthIntellect((short) reader.readInt());
			data.setGrowthStamina((short) reader.readInt());
			// First skill section: these ids are only marked equipped and are not added to the
			// record.
			byte count = reader.readByte();

			int index;
			for (index = 0; index < count; ++index) {
				short id = reader.readShort();
				SkillEntry entry = (SkillEntry) this.owner.panel.cache.get(String.valueOf(id));
				entry.setEquipped(true);
			}

			// Second section: timed entries. Each gets a count, a start time, an end time and an
			// unsigned slot byte, and is then added to the record.
			count = reader.readByte();

			SkillEntry item;
			for (index = 0; index < count; ++index) {
				short id = reader.readShort();
				item = (SkillEntry) this.owner.panel.cache.get(String.valueOf(id));
				item.setCount(reader.readByte());
				item.setStartTime(reader.readInt());
				item.setEndTime(reader.readInt());
				// The & 255 makes the slot unsigned, so a byte of -56 becomes 200.
				item.setSlot((short) (reader.readByte() & 255));
				data.addSkill(item);
			}

			// Third section, with a short count. Each entry's count becomes 1, but the entry is
			// added only if it is type 10 with id 1000 to 1085, or type 7 with id 1501 to 1580. &&
			// binds before ||, so each type is paired with its own id range.
			short total = reader.readShort();

			for (index = 0; index < total; ++index) {
				short id = reader.readShort();
				item = (SkillEntry) this.owner.panel.cache.get(String.valueOf(id));
				item.setCount((byte) 1);
				if (item.getType() == 10 && item.getId() >= 1000 && item.getId() <= 1085
						|| item.getType() == 7 && item.getId() > 1500
						&& item.getId() < 1581) {
					data.addSkill(item);
				}
			}

			// Fourth section: each bonus adds to the count already set above, so count 1 plus
			// levelBonus 2 gives 3. Entries already in the record are not added twice.
			byte bonusCount = reader.readByte();

			for (index = 0; index < bonusCount; ++index) {
				short id = reader.readShort();
				byte levelBonus = reader.readByte();
				byte points = reader.readByte();
				SkillEntry entry = (SkillEntry) this.owner.panel.cache.get(String.valueOf(id));
				entry.setCount((byte) (levelBonus + entry.getCount()));
				entry.setSlot((short) (points & 255));
				if (data.getSkills().indexOf(entry) == -1) {
					data.addSkill(entry);
				}
			}

			data.setWeaponId(reader.readShort());
			data.setArmorId(reader.readShort());
			data.setHelmetId(reader.readShort());
			data.setBootsId(reader.readShort());
			data.setRingId(reader.readShort());
			data.setNecklaceId(reader.readShort());
			data.setSkillSlots(reader.readByte());
			data.setAgilityGrade(reader.readByte());
			data.setIntellectGrade(reader.readByte());
			data.setStaminaGrade(reader.readByte());
			data.setStrengthGrade(reader.readByte());
			reader.close();
			// The card holds the new data before onDetailLoaded runs.
			this.owner.request.setData(data);
			this.owner.panel.onDetailLoaded(this.owner);
			this.owner.loaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		GameMain.loader.unregisterHandler(this.getMessageId());
	}
}
