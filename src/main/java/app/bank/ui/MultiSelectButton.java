/*
 * Toggles the bank panel between single and multi selection. Enabling builds an EntityPool from
 * the grid's current slots, swaps the first menu button for the select-all button, adds a popup
 * and registers the toggleList handler. Disabling undoes each of these steps. Both methods check
 * selection first, so a second call to either one does nothing.
 */
package app.bank.ui;

import app.game2.GameMain;
import app.ui.itemslot.ItemSlot;
import app.ui.shop.EntityPool;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;

class MultiSelectButton extends TextButton {
   final BankPanel panel;

   public MultiSelectButton(BankPanel panel) {
      this.panel = panel;
      this.setLabel(panel.selection == null?"\u591a\u9009":"\u5355\u9009");
      // The panel's toggleList is created here, so the panel must build this button before
      // multi-select can register it.
      panel.toggleList = new WithdrawResponse(panel);
   }

   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      if(this.panel.selection == null) {
         this.enableMultiSelect();
      } else {
         this.disableMultiSelect();
      }

   }

   public void enableMultiSelect() {
      if(this.panel.selection == null) {
         this.panel.selection = new EntityPool();

         for(int i = 0; i < this.panel.grid.getCount(); ++i) {
            this.panel.selection.register((ItemSlot)this.panel.grid.getItem(i));
         }

         this.setLabel("\u53d6\u6d88\u591a\u9009");
         this.panel.menu.add(this.panel.selectAllButton);
         // After the add, index 0 holds the ExpandCapacityButton added first in the panel
         // constructor. Removing it leaves SortBankButton, this button and the select-all button.
         this.panel.menu.removeAt(0);
         this.panel.popup = new ExpandCapacityButton(this.panel);
         GameMain.loader.registerHandler(this.panel.toggleList);
      }

   }

   public void disableMultiSelect() {
      if(this.panel.selection != null) {
         this.setLabel("\u591a\u9009");
         // The count is zeroed before removal, so a later enable starts from zero.
         this.panel.selectAllButton.setCount(0);
         this.panel.menu.remove(this.panel.selectAllButton);

         for(int i = 0; i < this.panel.grid.getCount(); ++i) {
            this.panel.selection.unregister((ItemSlot)this.panel.grid.getItem(i));
         }

         this.panel.selection = null;
         // A fresh ExpandCapacityButton goes back to index 0, restoring the original menu order.
         this.panel.menu.insertAt(new ExpandCapacityButton(this.panel), 0);
         this.panel.popup = null;
         GameMain.loader.unregisterHandler(this.panel.toggleList.getMessageId());
      }

   }
}
