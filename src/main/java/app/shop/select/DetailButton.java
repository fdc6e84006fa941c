/*
 * Detailed button of the amount dialog: it plays sound 4 and passes the dialog's item to the
 * callback with setItem, leaving the dialog open.
 */
package app.shop.select;

import audio.SoundEffects;
import platform.ui.graphics.Image;

class DetailButton extends ImageButton {
   final AmountDialog dialog;

   DetailButton(AmountDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte) 4, 1);
      if (this.dialog.callback != null) {
         this.dialog.callback.setItem(this.dialog.item);
      }

   }

   @Override
   public Image getImage() {
      return this.loadBitmap("word_detailed.png", 7);
   }
}
