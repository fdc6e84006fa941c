/*
 * Confirm button of the amount dialog. It plays sound 4, closes the dialog, and then passes the
 * picked amount to the callback's selectIndex.
 */
package app.shop.select;

import audio.SoundEffects;
import platform.ui.graphics.Image;

class AmountConfirmButton extends ImageButton {
   final AmountDialog dialog;

   AmountConfirmButton(AmountDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte) 4, 1);
      // Closing comes first, so the callback runs after the dialog scene is removed.
      this.dialog.close();
      if (this.dialog.callback != null) {
         this.dialog.callback.selectIndex(this.dialog.amountPanel.getAmount());
      }

   }

   @Override
   public Image getImage() {
      return this.loadBitmap("word_confirm.png", 7);
   }
}
