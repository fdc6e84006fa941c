/*
 * Parses message 40, the player's own character, into the CharacterData that DetailLoader already
 * created and gave an id, so that id is kept. Fields must be read in the reply's exact order.
 * Unlike DetailLoaderCallback, it reads no skills or equipment ids, and it stores six rank bytes
 * on Attributes. Afterwards onDetailLoaded runs first, then the card receives the data, then
 * loaded is set.
 */
package app.ui.equip;

import app.game2.GameMain;
import app.model.CharacterData;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class StatsLoaderCallback implements PacketHandler {
	final DetailLoader owner;

	StatsLoaderCallback(DetailLoader owner) {
		this.owner = owner;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(40);
	}

	@Override
	public void handle(ByteArrayInputStream input) {
		DataReader reader = new DataReader(input);

		try {
			CharacterData data = this.owner.stats.attributes;
			data.setName(reader.readUTF());
			// & 255 reads level and quality as unsigned, so a byte of -56 gives 200.
			data.setLevel(reader.readByte() & 255);
			data.setExp(reader.readInt());
			data.setMaxExp(reader.readInt());
			data.setProfession(reader.readByte());
			data.setQuality(reader.readByte() & 255);
			data.setHp(reader.readInt());
			data.setMaxHp(reader.readInt());
			data.setAttack(reader.readInt());
			data.setDefense(reader.readInt());
			data.setMagicAttack(reader.readInt());
			data.setMagicDefense(reader.readInt());
			data.setStrength(reader.readShort());
			data.setAgility(reader.readShort());
			data.setIntellect(reader.readShort());
			data.setStamina(reader.readShort());
			data.setHitRate(reader.readShort());
			data.setDodgeRate(reader.readShort());
			data.setCritRate(reader.readShort());
			data.setBlockRate(reader.readShort());
			data.setFireResist(reader.readShort());
			data.setIceResist(reader.readShort());
			data.setThunderResist(reader.readShort());
			data.setPoisonResist(reader.readShort());
			data.setHolyResist(reader.readShort());
			data.setDarkResist(reader.readShort());
			data.setStrengthGrade(reader.readByte());
			data.setAgilityGrade(reader.readByte());
			data.setIntellectGrade(reader.readByte());
			data.setStaminaGrade(reader.readByte());
			data.setTitle(reader.readUTF());
			// The six rank bytes go to Attributes, not to the character record.
			this.owner.stats.rankA = reader.readByte();
			this.owner.stats.rankB = reader.readByte();
			this.owner.stats.rankC = reader.readByte();
			this.owner.stats.rankD = reader.readByte();
			this.owner.stats.rankE = reader.readByte();
			this.owner.stats.rankF = reader.readByte();
			// Casting an int to short keeps its low 16 bits, so 70000 becomes 4464.
			data.setGrowthHp((short) reader.readInt());
			data.setGrowthAttack((short) reader.readInt());
			data.setGrowthDefense((short) reader.readInt());
			data.setGrowthMagicAttack((short) reader.readInt());
			data.setGrowthMagicDefense((short) reader.readInt());
			data.setGrowthStrength((short) reader.readInt());
			data.setGrowthAgility((short) reader.readInt());
			data.setGrowthIntellect((short) reader.readInt());
			data.setGrowthStamina((short) reader.readInt());
			reader.close();
			// The panel is told before request.setData runs, which is the opposite order to
			// DetailLoaderCallback.
			this.owner.panel.onDetailLoaded(this.owner);
			this.owner.request.setData(data);
			this.owner.stats.attributes = data;
			this.owner.loaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		GameMain.loader.unregisterHandler(this.getMessageId());
	}
}
