/*
 * Parses the reply to message 152 into a fresh EquipData set on the ProfessionInfo owner. It then
 * asks the owner's owner to refresh its stats and marks the owner ready. The payload is read
 * strictly in order: identity, ranking and resists, level and experience, base stats and rates,
 * nine growth values, four skipped lists, six equipment ids, skill slots and four grades. The
 * handler removes itself after one message.
 */
package app.ui.equip;

import app.game2.GameMain;
import game.util.ColorUtil;
import app.model.EquipData;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class PlayerInfoLoader implements PacketHandler {
   final ProfessionInfo owner;

   PlayerInfoLoader(ProfessionInfo owner) {
      this.owner = owner;
   }

   @Override
   public String getMessageId() {
      return String.valueOf(152);
   }

   @Override
   public void handle(ByteArrayInputStream stream) {
      try {
         DataReader reader = new DataReader(stream);
         ProfessionInfo target = this.owner;
         // The new record is attached before any field is read, so a failure midway leaves the
         // owner holding a partly filled record while ready stays false.
         EquipData created = new EquipData();
         target.data = created;
         EquipData info = created;
         info.setId(reader.readInt());
         info.setName(reader.readUTF());
         info.setRanking(reader.readInt());
         info.setBattlePower(reader.readInt());
         info.setReputation(reader.readInt());
         info.setFireResist(reader.readShort());
         info.setIceResist(reader.readShort());
         info.setThunderResist(reader.readShort());
         info.setPoisonResist(reader.readShort());
         info.setHolyResist(reader.readShort());
         info.setDarkResist(reader.readShort());
         info.setTitle(reader.readUTF());
         info.setColor(ColorUtil.parse(reader.readUTF()));
         // Star count and level are read as signed bytes without masking, so a level byte 0xC8
         // arrives as -56. Message 40 masks the same byte to 200.
         info.setStarCount(reader.readByte());
         info.setLevel(reader.readByte());
         info.setExp(reader.readInt());
         info.setMaxExp(reader.readInt());
         info.setAttack(reader.readShort());
         info.setDefense(reader.readShort());
         info.setMagicAttack(reader.readShort());
         info.setMagicDefense(reader.readShort());
         info.setStrength(reader.readShort());
         info.setIntellect(reader.readShort());
         info.setAgility(reader.readShort());
         info.setStamina(reader.readShort());
         info.setDodgeRate(reader.readShort());
         info.setCritRate(reader.readShort());
         info.setBlockRate(reader.readShort());
         // Growth values arrive as ints and are narrowed to short, so 70000 becomes 70000 - 65536
         // = 4464.
         info.setGrowthHp((short)reader.readInt());
         info.setGrowthAttack((short)reader.readInt());
         info.setGrowthDefense((short)reader.readInt());
         info.setGrowthMagicAttack((short)reader.readInt());
         info.setGrowthMagicDefense((short)reader.readInt());
         info.setGrowthStrength((short)reader.readInt());
         info.setGrowthAgility((short)reader.readInt());
         info.setGrowthIntellect((short)reader.readInt());
         info.setGrowthStamina((short)reader.readInt());
         // the following lists are read only to skip them
         byte count = reader.readByte();

         int index;
         for(index = 0; index < count; ++index) {
            reader.readShort();
         }

         count = reader.readByte();

         // Each entry here is 12 bytes: a short, a byte, two ints and a byte.
         for(index = 0; index < count; ++index) {
            reader.readShort();
            reader.readByte();
            reader.readInt();
            reader.readInt();
            reader.readByte();
         }

         // This list's count is a short, not a byte.
         short shortCount = reader.readShort();

         for(index = 0; index < shortCount; ++index) {
            reader.readShort();
         }

         byte entryCount = reader.readByte();

         // Each entry is a short and two bytes.
         for(index = 0; index < entryCount; ++index) {
            reader.readShort();
            reader.readByte();
            reader.readByte();
         }

         // Six equipment slot ids follow, then skill slots and the four grades in agility,
         // intellect, stamina, strength order.
         info.setWeaponId(reader.readShort());
         info.setArmorId(reader.readShort());
         info.setHelmetId(reader.readShort());
         info.setBootsId(reader.readShort());
         info.setRingId(reader.readShort());
         info.setNecklaceId(reader.readShort());
         info.setSkillSlots(reader.readByte());
         info.setAgilityGrade(reader.readByte());
         info.setIntellectGrade(reader.readByte());
         info.setStaminaGrade(reader.readByte());
         info.setStrengthGrade(reader.readByte());
         reader.close();
         // refreshStats runs before ready is set. Both are skipped if any read fails.
         this.owner.owner.refreshStats(this.owner);
         this.owner.ready = true;
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Unregistered whether or not parsing succeeded.
      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
