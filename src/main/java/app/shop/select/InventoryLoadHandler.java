package app.shop.select;

import data.stream.DataReader;
import game.item.data.ItemUpdate;
import java.io.ByteArrayInputStream;
import java.util.Vector;
import net.valroza.PacketHandler;
import app.ui.shop.GameUtil;
import app.game2.GameMain;

/**
 * Handles message 57. It reads two item sections and shows them as one list popup on the owner's
 * panel.
 */
class InventoryLoadHandler implements PacketHandler {
   final UseAction scene;

   InventoryLoadHandler(UseAction scene) {
      this.scene = scene;
   }

   @Override
   public String getMessageId() {
      return String.valueOf(57);
   }

   @Override
   public void handle(ByteArrayInputStream stream) {
      try {
         DataReader reader = new DataReader(stream);
         Vector items = new Vector();
         // Counts are signed bytes, so each section holds at most 127 records.
         byte firstCount = reader.readByte();

         for(int i = 0; i < firstCount; ++i) {
            // Record layout: int id, UTF name, three ints, four shorts (x, y, width, height), then
            // a signed slot byte.
            ItemUpdate update = new ItemUpdate();
            int id = reader.readInt();
            update.setId(id);
            String name = reader.readUTF();
            update.setName(name);
            int valueA = reader.readInt();
            update.setValueA(valueA);
            int valueB = reader.readInt();
            update.setValueB(valueB);
            int valueC = reader.readInt();
            update.setValueC(valueC);
            int x = (int)reader.readShort();
            update.setX(x);
            int y = (int)reader.readShort();
            update.setY(y);
            int width = (int)reader.readShort();
            update.setWidth(width);
            int height = (int)reader.readShort();
            update.setHeight(height);
            int slot = (int)reader.readByte();
            update.setSlot(slot);
            items.addElement(update);
         }

         // The second section uses the same layout and is appended after the first, so the list
         // shows the first section, then the second.
         byte secondCount = reader.readByte();

         for(int i = 0; i < secondCount; ++i) {
            ItemUpdate update = new ItemUpdate();
            int id = reader.readInt();
            update.setId(id);
            String name = reader.readUTF();
            update.setName(name);
            int valueA = reader.readInt();
            update.setValueA(valueA);
            int valueB = reader.readInt();
            update.setValueB(valueB);
            int valueC = reader.readInt();
            update.setValueC(valueC);
            int x = (int)reader.readShort();
            update.setX(x);
            int y = (int)reader.readShort();
            update.setY(y);
            int width = (int)reader.readShort();
            update.setWidth(width);
            int height = (int)reader.readShort();
            update.setHeight(height);
            int slot = (int)reader.readByte();
            update.setSlot(slot);
            items.addElement(update);
         }

         reader.close();
         // The records are copied to an array for ItemListPanel, and the vector is then cleared.
         ItemUpdate[] updates = new ItemUpdate[items.size()];

         for(int i = 0; i < updates.length; ++i) {
            updates[i] = (ItemUpdate)items.elementAt(i);
         }

         items.removeAllElements();
         // The window is built first because its span sizes the list panel.
         ListWindow window = new ListWindow(this.scene.owner.frame.panel);
         ItemListPanel listPanel = new ItemListPanel(this.scene.owner.frame.panel, this.scene.item, updates, window.getSpan());
         window.setChild(listPanel);
         this.scene.owner.frame.panel.popup = window;
      } catch (Exception e) {
         e.printStackTrace();
      }

      // This runs even when parsing throws, in which case no popup is set.
      GameMain.loader.unregisterHandler(this.getMessageId());
      GameUtil.popScreen();
   }
}
