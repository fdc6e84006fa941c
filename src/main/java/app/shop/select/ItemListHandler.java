/*
 * Handles the opcode 151 reply. It skips a leading byte, reads a counted list of equipment
 * entries, and opens a ListWindow holding a BagPanel of them for the stored item. The pushed
 * screen is popped first, and the handler unregisters itself after parsing, even after an
 * IOException.
 */
package app.shop.select;

import data.stream.DataReader;
import app.model.data.Equipment;
import app.model.item.Item;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import net.valroza.PacketHandler;
import game.util.ColorUtil;
import app.ui.shop.GameUtil;
import app.game2.GameMain;

class ItemListHandler implements PacketHandler {
   final MainPanel owner;
   private Item item;

   public ItemListHandler(MainPanel owner, Item item) {
      this.owner = owner;
      this.item = item;
   }

   @Override
   public String getMessageId() {
      return String.valueOf(151);
   }

   @Override
   public void handle(ByteArrayInputStream stream) {
      GameUtil.popScreen();

      try {
         DataReader reader = new DataReader(stream);
         reader.readByte();
         // The entry count is one signed byte; a count of 0 gives an empty array and an empty
         // list.
         Equipment[] entries = new Equipment[reader.readByte()];

         for(int i = 0; i < entries.length; ++i) {
            Equipment entry = new Equipment();
            // Entry layout: flag byte (only 1 means true), int id, UTF name, level byte, a second
            // UTF string, three ints, then four shorts.
            entry.setSelectable(reader.readByte() == 1);
            entry.setId(reader.readInt());
            String name = reader.readUTF();
            entry.setName(name);
            // Here the level comes before the colour string and the three ints, which is a
            // different order from InventoryLoadHandler's records.
            int level = reader.readByte();
            entry.setLevel(level);
            // The second string is the colour of the name, as hex text.
            entry.setColor(ColorUtil.parse(reader.readUTF()));
            int valueA = reader.readInt();
            entry.setSpriteX(valueA);
            int valueB = reader.readInt();
            entry.setSpriteY(valueB);
            int valueC = reader.readInt();
            entry.setSpriteFrame(valueC);
            int hp = reader.readShort();
            entry.setHp(hp);
            int maxHp = reader.readShort();
            entry.setMaxHp(maxHp);
            int mp = reader.readShort();
            entry.setMp(mp);
            int maxMp = reader.readShort();
            entry.setMaxMp(maxMp);
            entries[i] = entry;
         }

         reader.close();
         // The window and panel are built only after every entry has parsed, so an IOException
         // leaves the overlay as it was.
         ListWindow window = new ListWindow(this.owner);
         BagPanel listPanel = new BagPanel(this.owner, this.item, entries, window.getSpan());
         window.setChild(listPanel);
         this.owner.overlay = window;
      } catch (IOException e) {
         e.printStackTrace();
      }

      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
