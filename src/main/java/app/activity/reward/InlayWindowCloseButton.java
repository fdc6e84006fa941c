/*
 * Close button of the inlay window: it plays sound 3 and closes the whole InlayScreen through
 * closeScreen, without sending anything.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class InlayWindowCloseButton extends WordFrameButton {
   final InlayWindow owner;

   InlayWindowCloseButton(InlayWindow owner) {
      this.owner = owner;
   }

   @Override
   public Image createLightImage() {
      return loadBitmap("word_close.png", 7);
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)3, 1);
      this.owner.owner.closeScreen();
   }
}
