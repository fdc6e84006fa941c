package app.ui.equip;

import app.game2.GameMain;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

/**
 * Handles message 40, a stats refresh written into the record already on the owner. If no record
 * has been loaded yet, the first setter throws and only the stack trace is printed.
 */
class PlayerStatsLoader implements PacketHandler {
   final Bits owner;

   PlayerStatsLoader(Bits owner) {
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
         this.owner.info.setName(reader.readUTF());
         // Masking with 255 reads the byte as unsigned, so 0xFF gives 255 rather than -1.
         this.owner.info.setGender(reader.readByte() & 255);
         this.owner.info.setCoins(reader.readInt());
         this.owner.info.setDiamonds(reader.readInt());
         this.owner.info.setFlag(reader.readByte());
         this.owner.info.setRank(reader.readByte() & 255);
         this.owner.info.setEnergyInt(reader.readInt());
         this.owner.info.setPowerInt(reader.readInt());
         this.owner.info.setHp(reader.readInt());
         this.owner.info.setMaxHp(reader.readInt());
         this.owner.info.setMp(reader.readInt());
         this.owner.info.setMaxMp(reader.readInt());
         this.owner.info.setHpShort(reader.readShort());
         this.owner.info.setMaxHpShort(reader.readShort());
         this.owner.info.setMpShort(reader.readShort());
         this.owner.info.setMaxMpShort(reader.readShort());
         this.owner.info.setLevelShort(reader.readShort());
         this.owner.info.setGold(reader.readShort());
         this.owner.info.setExp(reader.readShort());
         this.owner.info.setEnergy(reader.readShort());
         this.owner.info.setStrength(reader.readShort());
         this.owner.info.setAgility(reader.readShort());
         this.owner.info.setVitality(reader.readShort());
         this.owner.info.setSpirit(reader.readShort());
         this.owner.info.setLuck(reader.readShort());
         this.owner.info.setCharm(reader.readShort());
         this.owner.info.setGenderByte(reader.readByte());
         this.owner.info.setCoinsByte(reader.readByte());
         this.owner.info.setDiamondsByte(reader.readByte());
         this.owner.info.setHpByte(reader.readByte());
         this.owner.info.setTitle(reader.readUTF());
         // six unused bytes
         reader.readByte();
         reader.readByte();
         reader.readByte();
         reader.readByte();
         reader.readByte();
         reader.readByte();
         // These are sent as ints but stored as shorts, so values above 32767 wrap.
         this.owner.info.setPower((short)reader.readInt());
         this.owner.info.setWisdom((short)reader.readInt());
         this.owner.info.setPerception((short)reader.readInt());
         this.owner.info.setConstitution((short)reader.readInt());
         this.owner.info.setEndurance((short)reader.readInt());
         this.owner.info.setDexterity((short)reader.readInt());
         this.owner.info.setFocus((short)reader.readInt());
         this.owner.info.setInsight((short)reader.readInt());
         this.owner.info.setVigor((short)reader.readInt());
         reader.close();
         // Runs only when every field above was read without error.
         EquipScreen.loadData(this.owner.skills, this.owner);
         this.owner.ready = true;
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Reported whether or not parsing succeeded, so the loader is never left waiting.
      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
