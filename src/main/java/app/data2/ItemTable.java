/*
 * Parses one item-table message into Item objects and sorts them into six ordered vectors. handle
 * reads a header and then one fixed-layout record per entry. Type 7 builds an EquipItem with an
 * extra stat block; any other type builds a plain Item. Each item goes into one category queue,
 * chosen by type or by equipment part, and also into queue 5, both through insertSorted. After a
 * full parse the subclass gets onLoaded and the loaded flag is set, and the handler unregisters
 * itself from GameMain.loader whether or not parsing succeeded.
 */
package app.data2;

import app.game2.GameMain;
import app.model.item.EquipItem;
import app.model.item.Item;
import data.stream.DataReader;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;
import java.util.Vector;

public abstract class ItemTable implements PacketHandler {
   /**
    * Six queues: 0 holds equipment with part 1 to 9, 1 other equipment, 2 types 1, 2 and 33, 3
    * types 3 and 9, 4 any other type, and 5 every item.
    */
   private Vector[] queues;
   /**
    * Header byte read as unsigned, so 0 to 255.
    */
   private int version;
   /**
    * Number of records announced by the header, 0 to 255; handle reads exactly this many.
    */
   private int count;
   /**
    * Becomes true only after every record parsed and onLoaded returned; stays false if any read
    * throws.
    */
   private boolean loaded;

   public ItemTable() {
      this.queues = new Vector[6];

      for(int i1 = 0; i1 < this.queues.length; ++i1) {
         this.queues[i1] = new Vector();
      }

   }

   // keeps each queue ordered by sort key; equal keys go after existing ones
   private void insertSorted(Item item, int index) {
      Vector queue = this.queues[index];
      if(queue.isEmpty()) {
         queue.addElement(item);
      } else {
         // A key greater than the last key appends at once without a scan.
         if(item.getSortKey() <= ((Item)queue.lastElement()).getSortKey()) {
            boolean inserted = false;
            int size = queue.size();

            // Finds the first element with a strictly greater key. Example: keys [2,5,5] with a
            // new 4 stop at index 1, giving [2,4,5,5]; a new 5 finds nothing greater and falls
            // through to the append below.
            for(int i = 0; i < size; ++i) {
               Item existing = (Item)queue.elementAt(i);
               if(item.getSortKey() < existing.getSortKey()) {
                  queue.insertElementAt(item, i);
                  inserted = true;
                  break;
               }
            }

            // Reached only when the key equals the last key, so equal keys keep arrival order.
            if(!inserted) {
               queue.addElement(item);
            }
         } else {
            queue.addElement(item);
         }

      }
   }

   @Override
   public String getMessageId() {
      // The same id is used at the end of handle to unregister, so both must agree.
      return String.valueOf(41);
   }

   /**
    * Returns the table's own vector, so changes made by a caller show up in the table.
    */
   public Vector getQueue(int index) {
      return this.queues[index];
   }

   @Override
   public void handle(ByteArrayInputStream stream) {
      try {
         DataReader reader = new DataReader(stream);
         // Two leading ints are read and discarded to keep the stream aligned.
         reader.readInt();
         reader.readInt();
         // The mask makes the byte unsigned, so a raw 0xFF gives 255 rather than -1.
         this.version = reader.readByte() & 255;
         this.count = reader.readByte() & 255;

         // Reads must follow the wire order exactly; one missing or extra read shifts every later
         // field.
         for(int i = 0; i < this.count; ++i) {
            int code = reader.readByte() & 255;
            int value = reader.readInt();
            String name = reader.readUTF();
            String imageName = reader.readUTF();
            byte type = reader.readByte();
            int grade = reader.readByte() & 255;
            int stack = reader.readInt();
            int quality = reader.readByte() & 255;
            int basePrice = reader.readInt();
            byte subType = reader.readByte();
            byte rank = reader.readByte();
            short power = reader.readShort();
            int levelReq = reader.readByte() & 255;
            byte flag = reader.readByte();
            String extra = reader.readUTF();
            byte state = reader.readByte();
            Item item = null;
            // The queue is chosen here, but the item is inserted only after all its fields are
            // set, since the sort key depends on them.
            int queue;
            switch(type) {
            case 1:
            case 2:
            case 33:
               item = new Item();
               queue = 2;
               break;
            case 3:
            case 9:
               item = new Item();
               queue = 3;
               break;
            case 7:
               // equipment carries an extra block of stats
               EquipItem equip = new EquipItem();
               equip.setPart(reader.readByte());
               equip.setQualityTier(reader.readByte());
               equip.setAttack(reader.readShort());
               equip.setDefense(reader.readShort());
               equip.setAgility(reader.readShort());
               equip.setHealth(reader.readShort());
               equip.setMagic(reader.readShort());
               equip.setSpeed(reader.readShort());
               equip.setCrit(reader.readShort());
               equip.setDodge(reader.readShort());
               equip.setHit(reader.readShort());
               equip.setArmor(reader.readShort());
               equip.setResist(reader.readShort());
               equip.setLuck(reader.readShort());
               equip.setCharm(reader.readShort());
               equip.setWisdom(reader.readShort());
               equip.setElement(reader.readByte());
               equip.setDurability(reader.readShort());
               equip.setMaxDurability(reader.readShort());
               // Parts 1 to 9 go to queue 0; any other part, 0 included, goes to queue 1.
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
                  queue = 0;
                  break;
               default:
                  queue = 1;
               }

               item = equip;
               break;
            default:
               item = new Item();
               queue = 4;
            }

            item.setSlot(code);
            item.setId(value);
            item.setName(name);
            item.setIconName(imageName);
            item.setType(type);
            item.setGrade(grade);
            item.setCount(stack);
            item.setQuality(quality);
            item.setBasePrice(basePrice);
            item.setSubType(subType);
            item.setRank(rank);
            item.setPower(power);
            item.setLevel(levelReq);
            item.setFlag(flag);
            item.setExtra(extra);
            item.setState(state);
            // refresh runs only after every field has been set.
            item.refresh();
            this.insertSorted(item, queue);
            // queue 5 collects every item
            this.insertSorted(item, 5);
         }

         // onLoaded runs before loaded is set, so isLoaded still returns false inside onLoaded.
         reader.close();
         this.onLoaded();
         this.loaded = true;
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Placed after the try so that it runs on success and on failure.
      GameMain.loader.unregisterHandler(this.getMessageId());
   }

   /**
    * Called once per fully parsed message, before loaded is set.
    */
   protected abstract void onLoaded();

   public boolean isLoaded() {
      return this.loaded;
   }

   public int getVersion() {
      return this.version;
   }

   public int getCount() {
      return this.count;
   }
}
