/*
 * Cancel button of the split popup: it plays a sound and closes the popup by releasing and
 * clearing the MainPanel's overlay, sending nothing.
 */
package app.shop.select;

import platform.ui.graphics.Image;
import audio.SoundEffects;

class SplitCancelButton extends WordFrameButton {
   final SplitItemWindow owner;

   SplitCancelButton(SplitItemWindow owner) {
      this.owner = owner;
   }

   @Override
   public Image createLightImage() {
      return this.loadBitmap("word_cancel.png", 7);
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)3, 1);
      this.owner.owner.overlay.releaseResources();
      this.owner.owner.overlay = null;
   }
}
