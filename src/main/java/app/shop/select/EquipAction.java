/*
 * Equip button. It closes the MainPanel scene. When an ItemActionPanel is pending and the item's
 * type is 7, it also passes the item to that panel as an EquipItem.
 */
package app.shop.select;

import audio.SoundEffects;
import app.model.item.EquipItem;
import app.model.item.Item;
import platform.ui.graphics.Image;

class EquipAction extends FrameButton {
   final ActionMenuPanel owner;
   private Item item;

   public EquipAction(ActionMenuPanel panel, Item entry) {
      this.owner = panel;
      this.item = entry;
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      this.owner.owner.owner.close();
      // The type check guards the EquipItem cast. For other types, or with no pending dialog, the
      // scene only closes.
      if (this.owner.owner.owner.pendingDialog != null && this.item.getType() == 7) {
         this.owner.owner.owner.pendingDialog.setAction((EquipItem)this.item);
      }

   }

   @Override
   public Image getIcon() {
      return this.loadBitmap("function_icon_equip.png", 5);
   }
}
