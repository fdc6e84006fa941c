/*
 * Confirm button of the item select window. It plays sound 4, closes the dialog through
 * fireCallback, and then passes the grid's selected item to the callback with setItem.
 */
package app.shop.select;

import app.ui.shop.GameUtil;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class ConfirmButton extends ImageButton {
   final ItemSelectWindow window;

   ConfirmButton(ItemSelectWindow window) {
      this.window = window;
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte) 4, 1);
      this.window.owner.fireCallback();
      if (this.window.owner.callback != null) {
         // With no selected cell or no item in it, a message is shown instead. The dialog scene
         // has already been removed by then.
         if (this.window.body.getSelectedCell() != null && this.window.body.getSelectedCell().getItem() != null) {
            this.window.owner.callback.setItem(this.window.body.getSelectedCell().getItem());
         } else {
            GameUtil.showMessage("请先选择一样物品", 2);
         }
      }

   }

   @Override
   public Image getImage() {
      return this.loadBitmap("word_confirm.png", 7);
   }
}
