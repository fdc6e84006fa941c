/*
 * Previous-page button of the ranking window: it moves the social screen's valueIndex back and
 * requests fresh data.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class PageUpButton extends WordFrameButton {
   final RankWindow owner;

   PageUpButton(RankWindow owner) {
      this.owner = owner;
   }

   @Override
   public Image createLightImage() {
      return loadBitmap("word_pageup.png", 7);
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      // step back, wrapping around to the last page
      if(this.owner.owner.valueIndex > 0) {
         SocialMenuScreen screen = this.owner.owner;
         --screen.valueIndex;
      } else {
         this.owner.owner.valueIndex = this.owner.owner.values.length - 1;
      }

      this.owner.owner.requestData();
   }
}
