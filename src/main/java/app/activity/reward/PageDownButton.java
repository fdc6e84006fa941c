/*
 * Next-page button of the ranking window: it advances the social screen's valueIndex and requests
 * fresh data.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class PageDownButton extends WordFrameButton {
   final RankWindow owner;

   PageDownButton(RankWindow owner) {
      this.owner = owner;
   }

   @Override
   public Image createLightImage() {
      return loadBitmap("word_pagedown.png", 7);
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      // step forward, wrapping around to the first page
      if(this.owner.owner.valueIndex < this.owner.owner.values.length - 1) {
         SocialMenuScreen screen = this.owner.owner;
         ++screen.valueIndex;
      } else {
         this.owner.owner.valueIndex = 0;
      }

      this.owner.owner.requestData();
   }
}
