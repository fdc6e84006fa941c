/*
 * Handles the opcode 57 reply. It reads two counted groups of equipment records, joins them in
 * order, and opens a ListWindow with a BagPanel on the MainPanel reached through the scene's
 * owners, handing over the scene's item. Unlike the other handlers shown, it pops the screen at
 * the end, after unregistering, and the overlay is set only if all reading succeeds.
 */
package app.shop.select;

import data.stream.DataReader;
import app.model.data.Equipment;
import java.io.ByteArrayInputStream;
import java.util.Vector;
import net.valroza.PacketHandler;
import app.ui.shop.GameUtil;
import app.game2.GameMain;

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
         // Counts are signed bytes, so a group holds at most 127 records; 0 or a negative count
         // reads nothing for that group.
         byte firstCount = reader.readByte();

         for(int i = 0; i < firstCount; ++i) {
            // Record layout: int id, UTF name, three ints, four shorts (hp, max hp, mp, max mp), then
            // a signed level byte.
            Equipment update = new Equipment();
            int id = reader.readInt();
            update.setId(id);
            String name = reader.readUTF();
            update.setName(name);
            int valueA = reader.readInt();
            update.setSpriteX(valueA);
            int valueB = reader.readInt();
            update.setSpriteY(valueB);
            int valueC = reader.readInt();
            update.setSpriteFrame(valueC);
            int hp = reader.readShort();
            update.setHp(hp);
            int maxHp = reader.readShort();
            update.setMaxHp(maxHp);
            int mp = reader.readShort();
            update.setMp(mp);
            int maxMp = reader.readShort();
            update.setMaxMp(maxMp);
            // The level is read signed here, unlike ItemUseHandler, which masks it to 0–255.
            int level = reader.readByte();
            update.setLevel(level);
            items.addElement(update);
         }

         // The second group uses the same layout and is appended after the first, so counts 2 and
         // 3 give an array of 5, first group first.
         byte secondCount = reader.readByte();

         for(int i = 0; i < secondCount; ++i) {
            Equipment update = new Equipment();
            int id = reader.readInt();
            update.setId(id);
            String name = reader.readUTF();
            update.setName(name);
            int valueA = reader.readInt();
            update.setSpriteX(valueA);
            int valueB = reader.readInt();
            update.setSpriteY(valueB);
            int valueC = reader.readInt();
            update.setSpriteFrame(valueC);
            int hp = reader.readShort();
            update.setHp(hp);
            int maxHp = reader.readShort();
            update.setMaxHp(maxHp);
            int mp = reader.readShort();
            update.setMp(mp);
            int maxMp = reader.readShort();
            update.setMaxMp(maxMp);
            int level = reader.readByte();
            update.setLevel(level);
            items.addElement(update);
         }

         reader.close();
         // The records are copied to an array for BagPanel, and the vector is then cleared.
         Equipment[] updates = new Equipment[items.size()];

         for(int i = 0; i < updates.length; ++i) {
            updates[i] = (Equipment)items.elementAt(i);
         }

         items.removeAllElements();
         ListWindow window = new ListWindow(this.scene.owner.owner.owner);
         BagPanel listPanel = new BagPanel(this.scene.owner.owner.owner, this.scene.item, updates, window.getSpan());
         window.setChild(listPanel);
         // The new window becomes the MainPanel's overlay; ListWindow clears it again on a press
         // outside.
         this.scene.owner.owner.owner.overlay = window;
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Reached after a parse error as well, so the handler is removed and the pushed screen
      // popped either way.
      GameMain.loader.unregisterHandler(this.getMessageId());
      GameUtil.popScreen();
   }
}
