package app.shop.select;

import data.stream.DataReader;
import game.item.data.ItemEntry;
import game.item.model.Item;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import net.valroza.PacketHandler;
import game.item.ColorUtil;
import app.ui.shop.GameUtil;
import app.game2.GameMain;

/**
 * Reply to message 151. It builds an item entry list and shows it in a ListWindow popup for the
 * given item.
 */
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
         // The leading byte is skipped, and the next byte is the entry count.
         reader.readByte();
         ItemEntry[] entries = new ItemEntry[reader.readByte()];

         for(int i = 0; i < entries.length; ++i) {
            ItemEntry entry = new ItemEntry();
            // Entry layout: flag byte (only 1 means true), int id, UTF name, slot byte, a second
            // UTF string, three ints, then four shorts.
            entry.setFlag(reader.readByte() == 1);
            entry.setId(reader.readInt());
            String name = reader.readUTF();
            entry.setName(name);
            int slot = reader.readByte();
            entry.setSlot(slot);
            // The second string, passed through ColorUtil.format, replaces the first name. The
            // first is read only to advance the stream.
            String formattedName = ColorUtil.format(reader.readUTF());
            entry.setName(formattedName);
            int valueA = reader.readInt();
            entry.setValueA(valueA);
            int valueB = reader.readInt();
            entry.setValueB(valueB);
            int valueC = reader.readInt();
            entry.setValueC(valueC);
            int x = (int)reader.readShort();
            entry.setX(x);
            int y = (int)reader.readShort();
            entry.setY(y);
            int width = (int)reader.readShort();
            entry.setWidth(width);
            int height = (int)reader.readShort();
            entry.setHeight(height);
            entries[i] = entry;
         }

         reader.close();
         ListWindow window = new ListWindow(this.owner);
         ItemListPanel listPanel = new ItemListPanel(this.owner, this.item, entries, window.getSpan());
         window.setChild(listPanel);
         this.owner.popup = window;
      } catch (IOException e) {
         e.printStackTrace();
      }

      // Runs after the catch, so an I/O error still unregisters the handler.
      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
