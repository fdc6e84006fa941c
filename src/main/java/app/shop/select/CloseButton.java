/*
 * Close button of the item select window: it plays sound 3 and calls fireCallback, which removes
 * the dialog and starts the callback without passing an item.
 */
package app.shop.select;

import audio.SoundEffects;
import platform.ui.graphics.Image;

class CloseButton extends ImageButton {
   final ItemSelectWindow window;

   CloseButton(ItemSelectWindow window) {
      this.window = window;
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte) 3, 1);
      this.window.owner.fireCallback();
   }

   @Override
   public Image getImage() {
      return this.loadBitmap("word_close.png", 7);
   }
}
