package app.activity.reward;

import app.shop.select.FrameButton2;
import audio.Sound;
import gfx.core.draw.Image;

class RankCloseButton extends FrameButton2 {
   final RankWindow owner;

   RankCloseButton(RankWindow owner) {
      this.owner = owner;
   }

   @Override
   public Image createLightImage() {
      return loadBitmap("word_close.png", 7);
   }

   @Override
   public void onClick() {
      Sound.playSound((byte)3, 1);
      // Closing goes through the owning screen's refresh. This window does not remove itself.
      this.owner.owner.refresh();
   }
}
