/*
 * Close button of the ranking window: it plays sound 3 and calls refresh on the social screen that
 * owns the window.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class RankCloseButton extends WordFrameButton {
   final RankWindow owner;

   RankCloseButton(RankWindow owner) {
      this.owner = owner;
   }

   @Override
   public Image createLightImage() {
      return loadBitmap("word_close.png", 7);
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)3, 1);
      this.owner.owner.refresh();
   }
}
