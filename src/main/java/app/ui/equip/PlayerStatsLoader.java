/*
 * Updates the owner's existing EquipData from a message 40 payload, then refreshes the owner's
 * owner, marks the owner ready and removes itself. Unlike PlayerInfoLoader it creates no record,
 * so owner.data must already be set. Fields arrive in a fixed order: name, level, experience,
 * profession, quality, current and max HP, four int combat stats, four short attributes, four
 * rates, six resists, four grades, title, six skipped bytes and nine growth values.
 */
package app.ui.equip;

import app.game2.GameMain;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

/**
 * Handles message 40, the own stats, written into the record the owner already holds.
 */
class PlayerStatsLoader implements PacketHandler {
   final ProfessionInfo owner;

   PlayerStatsLoader(ProfessionInfo owner) {
      this.owner = owner;
   }

   @Override
   public String getMessageId() {
      return String.valueOf(40);
   }

   @Override
   public void handle(ByteArrayInputStream stream) {
      DataReader reader = new DataReader(stream);

      try {
         this.owner.data.setName(reader.readUTF());
         // Level and quality are masked to 0..255, so a byte 0xFF gives 255 instead of -1.
         this.owner.data.setLevel(reader.readByte() & 255);
         this.owner.data.setExp(reader.readInt());
         this.owner.data.setMaxExp(reader.readInt());
         this.owner.data.setProfession(reader.readByte());
         this.owner.data.setQuality(reader.readByte() & 255);
         this.owner.data.setHp(reader.readInt());
         this.owner.data.setMaxHp(reader.readInt());
         // Attack through magic defense are read as ints here, but as shorts in message 152.
         this.owner.data.setAttack(reader.readInt());
         this.owner.data.setDefense(reader.readInt());
         this.owner.data.setMagicAttack(reader.readInt());
         this.owner.data.setMagicDefense(reader.readInt());
         this.owner.data.setStrength(reader.readShort());
         this.owner.data.setAgility(reader.readShort());
         this.owner.data.setIntellect(reader.readShort());
         this.owner.data.setStamina(reader.readShort());
         this.owner.data.setHitRate(reader.readShort());
         this.owner.data.setDodgeRate(reader.readShort());
         this.owner.data.setCritRate(reader.readShort());
         this.owner.data.setBlockRate(reader.readShort());
         this.owner.data.setFireResist(reader.readShort());
         this.owner.data.setIceResist(reader.readShort());
         this.owner.data.setThunderResist(reader.readShort());
         this.owner.data.setPoisonResist(reader.readShort());
         this.owner.data.setHolyResist(reader.readShort());
         this.owner.data.setDarkResist(reader.readShort());
         // Grades come in strength, agility, intellect, stamina order, which differs from message
         // 152.
         this.owner.data.setStrengthGrade(reader.readByte());
         this.owner.data.setAgilityGrade(reader.readByte());
         this.owner.data.setIntellectGrade(reader.readByte());
         this.owner.data.setStaminaGrade(reader.readByte());
         this.owner.data.setTitle(reader.readUTF());
         // six unused bytes
         reader.readByte();
         reader.readByte();
         reader.readByte();
         reader.readByte();
         reader.readByte();
         reader.readByte();
         // Each growth int is narrowed to short, which keeps only its low 16 bits.
         this.owner.data.setGrowthHp((short)reader.readInt());
         this.owner.data.setGrowthAttack((short)reader.readInt());
         this.owner.data.setGrowthDefense((short)reader.readInt());
         this.owner.data.setGrowthMagicAttack((short)reader.readInt());
         this.owner.data.setGrowthMagicDefense((short)reader.readInt());
         this.owner.data.setGrowthStrength((short)reader.readInt());
         this.owner.data.setGrowthAgility((short)reader.readInt());
         this.owner.data.setGrowthIntellect((short)reader.readInt());
         this.owner.data.setGrowthStamina((short)reader.readInt());
         reader.close();
         // Reached only after every field is read. On an exception the record keeps whatever
         // fields were already set, and ready is left as it was.
         this.owner.owner.refreshStats(this.owner);
         this.owner.ready = true;
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Removed after one message, whether it succeeded or failed.
      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
