/*
 * When the item table has loaded, keeps each item of type 7 with a count above 0 and a level at
 * least the player's, then asks the screen to open the inlay window.
 */
package app.activity.reward;

import app.model.item.EquipItem;
import app.model.item.Item;
import app.data2.ItemTable;
import java.util.Vector;

class InlayScanTask extends ItemTable {
   final InlayCandidates owner;

   InlayScanTask(InlayCandidates owner) {
      this.owner = owner;
   }

   @Override
   protected void onLoaded() {
      Vector items = this.getQueue(5);

      for(int i = 0; i < items.size(); ++i) {
         Item item = (Item)items.elementAt(i);
         if(item.getType() == 7) {
            EquipItem equip = (EquipItem)item;
            if(equip.getCount() > 0 && equip.getLevel() >= this.owner.owner.player.getLevel()) {
               this.owner.candidates.addElement(equip);
            }
         }
      }

      // Called even when nothing matched; InlayScreen then sees the empty list and closes.
      this.owner.owner.openWindow(this.owner);
   }
}
