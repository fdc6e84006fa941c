/*
 * Parses the bank contents reply (message 168) into the owning BankData. It reads a header, then
 * one record per unit of capacity. Each record has fixed fields, plus an equipment block when the
 * kind is 7. Each item goes into a category list by kind or part, and every item is also added to
 * list 5. On success it sorts and shows the data through applyData and then sets loaded. On a read
 * error loaded stays false. The handler unregisters itself after every reply.
 */
package app.bank.ui;

import app.game2.GameMain;
import app.game3.GameScreen;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import app.model.item.EquipItem;
import app.model.item.Item;

class DataLoadResponse implements PacketHandler {
   final BankData owner;

   DataLoadResponse(BankData owner) {
      this.owner = owner;
   }

   public String getMessageId() {
      return String.valueOf(168);
   }

   public void handle(ByteArrayInputStream stream) {
      // If the bank screen exists, the world takes its mode. Otherwise the world is put into
      // loading.
      if(GameScreen.world != null) {
         if(this.owner.owner.owner != null) {
            GameScreen.world.setMode(this.owner.owner.owner.getMode());
         } else {
            GameScreen.world.setLoading(true);
         }
      }

      GameUtil.popScreen();
      DataReader reader = new DataReader(stream);

      try {
         this.owner.rowCount = reader.readInt();
         // Bytes are masked with 255 to read them unsigned, so a byte of -56 gives 200 and the
         // range is 0 to 255.
         this.owner.usedCount = reader.readByte() & 255;
         this.owner.capacity = reader.readByte() & 255;

         // The loop count is capacity, read just above, not rowCount or usedCount.
         for(int i = 0; i < this.owner.capacity; ++i) {
            Item row = null;
            // The common fields come in this fixed order in every record. The stream has no
            // separators, so the read order must match the sender exactly.
            int slot = reader.readByte() & 255;
            int itemId = reader.readInt();
            String name = reader.readUTF();
            byte kind = reader.readByte();
            int count = reader.readByte() & 255;
            int value = reader.readInt();
            byte level = reader.readByte();
            byte rank = reader.readByte();
            int pos = reader.readByte() & 255;
            byte status = reader.readByte();
            String desc = reader.readUTF();
            String icon = reader.readUTF();
            short weight = reader.readShort();
            // Kind picks the list. Kinds 1, 2 and 33 go to list 2; 3 and 9 go to list 3; 7 goes to
            // list 0 or 1 by part; every other kind goes to list 4.
            switch(kind) {
               case 1:
               case 2:
               case 33:
                  row = new Item();
                  this.owner.itemLists[2].addElement(row);
                  break;
               default:
                  row = new Item();
                  this.owner.itemLists[4].addElement(row);
                  break;
               case 3:
               case 9:
                  row = new Item();
                  this.owner.itemLists[3].addElement(row);
                  break;
               case 7:
                  // A kind 7 record carries an extra block right after the common fields: part and
                  // quality bytes, 14 shorts, then a tier byte, which is 31 bytes.
                  row = new EquipItem();
                  EquipItem equip = (EquipItem)row;
                  equip.setPart(reader.readByte());
                  equip.setQualityTier(reader.readByte());
                  equip.setAttack(reader.readShort());
                  equip.setDefense(reader.readShort());
                  equip.setHealth(reader.readShort());
                  equip.setMagic(reader.readShort());
                  equip.setSpeed(reader.readShort());
                  equip.setCrit(reader.readShort());
                  equip.setDodge(reader.readShort());
                  equip.setHit(reader.readShort());
                  equip.setLuck(reader.readShort());
                  equip.setArmor(reader.readShort());
                  equip.setAgility(reader.readShort());
                  equip.setIntellect(reader.readShort());
                  equip.setSpirit(reader.readShort());
                  equip.setStamina(reader.readShort());
                  equip.setTier(reader.readByte());
                  // Only equipment keeps the weight that was read with the common fields.
                  equip.setWeight(weight);
                  // Parts 1–9 go to list 0 and 10–23 to list 1; any other part lands only in list 5.
                  switch(equip.getPart()) {
                     case 1:
                     case 2:
                     case 3:
                     case 4:
                     case 5:
                     case 6:
                     case 7:
                     case 8:
                     case 9:
                        this.owner.itemLists[0].addElement(equip);
                        break;
                     case 10:
                     case 11:
                     case 12:
                     case 13:
                     case 14:
                     case 15:
                     case 16:
                     case 17:
                     case 18:
                     case 19:
                     case 20:
                     case 21:
                     case 22:
                     case 23:
                        this.owner.itemLists[1].addElement(equip);
                  }
            }

            // The common fields are applied after the switch, so every kind shares one path.
            // refresh runs after all the setters.
            if(row != null) {
               row.setSlot(slot);
               row.setId(itemId);
               row.setName(name);
               row.setType(kind);
               row.setCount(count);
               row.setValue(value);
               row.setLevel(level);
               row.setRank(rank);
               row.setPosition(pos);
               row.setState(status);
               row.setDescription(desc);
               row.setIconName(icon);
               row.refresh();
               this.owner.itemLists[5].addElement(row);
            }
         }

         reader.close();
         // applyData runs before loaded is set, so the first paint that sees loaded already has
         // sorted lists.
         this.owner.owner.applyData(this.owner);
         this.owner.loaded = true;
      } catch (Exception e) {
         e.printStackTrace();
      }

      // This runs even after a parse failure. A later reply with this id then finds no handler
      // until a new BankData registers one.
      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
