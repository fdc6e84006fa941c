/*
 * Cancel button of the amount dialog: it plays sound 3 and closes the dialog without calling the
 * callback.
 */
package app.shop.select;

import audio.SoundEffects;
import platform.ui.graphics.Image;

class CancelButton extends ImageButton {
   final AmountDialog dialog;

   CancelButton(AmountDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte) 3, 1);
      this.dialog.close();
   }

   @Override
   public Image getImage() {
      return this.loadBitmap("word_cancel.png", 7);
   }
}
