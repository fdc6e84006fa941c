/*
 * Plays the click sound when activated and leaves the closing to the owning MainPanel rather than
 * switching scenes itself.
 */
package app.shop.select;

import audio.SoundEffects;
import platform.ui.graphics.Image;

class MainPanelCloseButton extends WordFrameButton {
   final MainPanel owner;

   MainPanelCloseButton(MainPanel mainPanel) {
      this.owner = mainPanel;
   }

   @Override
   public Image createLightImage() {
      // Runs inside the WordFrameButton constructor, before owner is set, so it must not use
      // owner.
      return this.loadBitmap("word_close.png", 7);
   }

   /**
    * Plays the click sound, then removes the owning scene.
    */
   @Override
   public void activate() {
      SoundEffects.playSound((byte)3, 1);
      this.owner.close();
   }
}
