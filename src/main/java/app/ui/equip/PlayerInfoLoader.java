package app.ui.equip;

import app.game2.GameMain;
import game.data.ColorUtil;
import game.data.model.PlayerInfo;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

/**
 * Handles message 152, the full player record. Every read below must follow the sender's field
 * order exactly, because one wrong width shifts every later field.
 */
class PlayerInfoLoader implements PacketHandler {
   final Bits owner;

   PlayerInfoLoader(Bits owner) {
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
         Bits target = this.owner;
         // The new record is attached to the owner before parsing. A failed read therefore leaves
         // a partly filled record in place, not the previous one.
         PlayerInfo created = new PlayerInfo();
         target.info = created;
         PlayerInfo info = created;
         info.setId(reader.readInt());
         info.setName(reader.readUTF());
         info.setLevel(reader.readInt());
         info.setGoldInt(reader.readInt());
         info.setExpInt(reader.readInt());
         info.setStrength(reader.readShort());
         info.setAgility(reader.readShort());
         info.setVitality(reader.readShort());
         info.setSpirit(reader.readShort());
         info.setLuck(reader.readShort());
         info.setCharm(reader.readShort());
         info.setTitle(reader.readUTF());
         info.setColor(ColorUtil.parseColor(reader.readUTF()));
         info.setRankByte(reader.readByte());
         info.setGender(reader.readByte());
         info.setCoins(reader.readInt());
         info.setDiamonds(reader.readInt());
         info.setHp(reader.readShort());
         info.setMaxHp(reader.readShort());
         info.setMp(reader.readShort());
         info.setMaxMp(reader.readShort());
         info.setHpShort(reader.readShort());
         info.setMpShort(reader.readShort());
         info.setMaxHpShort(reader.readShort());
         info.setMaxMpShort(reader.readShort());
         info.setGold(reader.readShort());
         info.setExp(reader.readShort());
         info.setEnergy(reader.readShort());
         // These fields arrive as ints and are truncated to short, so 70000 becomes 4464.
         info.setPower((short)reader.readInt());
         info.setWisdom((short)reader.readInt());
         info.setPerception((short)reader.readInt());
         info.setConstitution((short)reader.readInt());
         info.setEndurance((short)reader.readInt());
         info.setDexterity((short)reader.readInt());
         info.setFocus((short)reader.readInt());
         info.setInsight((short)reader.readInt());
         info.setVigor((short)reader.readInt());
         // the following lists are read only to skip them
         byte count = reader.readByte();

         int index;
         for(index = 0; index < count; ++index) {
            reader.readShort();
         }

         count = reader.readByte();

         for(index = 0; index < count; ++index) {
            reader.readShort();
            reader.readByte();
            reader.readInt();
            reader.readInt();
            reader.readByte();
         }

         // This count is a short, unlike the byte counts around it.
         short shortCount = reader.readShort();

         for(index = 0; index < shortCount; ++index) {
            reader.readShort();
         }

         byte entryCount = reader.readByte();

         for(index = 0; index < entryCount; ++index) {
            reader.readShort();
            reader.readByte();
            reader.readByte();
         }

         info.setSlot(reader.readShort());
         info.setIdShort(reader.readShort());
         info.setTitleShort(reader.readShort());
         info.setColorShort(reader.readShort());
         info.setRankShort(reader.readShort());
         info.setDiamondsShort(reader.readShort());
         info.setSlotByte(reader.readByte());
         info.setCoinsByte(reader.readByte());
         info.setDiamondsByte(reader.readByte());
         info.setHpByte(reader.readByte());
         info.setGenderByte(reader.readByte());
         reader.close();
         EquipScreen.loadData(this.owner.skills, this.owner);
         this.owner.ready = true;
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Completion is reported even after an exception, so the loader is not left waiting on this
      // message.
      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
