/*
 * Close button of the paged menu. Activating it plays sound 3 and removes the PagedMenu scene
 * through returnToHome.
 */
package app.menu.paged;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class CloseButton extends WordFrameButton {
   final PagedMenuPanel panel;

   CloseButton(PagedMenuPanel panel) {
      this.panel = panel;
   }

   public Image createLightImage() {
      return this.loadBitmap("word_close.png",7);
   }

   public void activate() {
      SoundEffects.playSound((byte)3, 1);
      this.panel.menu.returnToHome();
   }
}
