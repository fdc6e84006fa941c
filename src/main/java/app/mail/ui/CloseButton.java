/*
 * Close button of a MailWindow: it plays a sound and runs the window's listener action, and does
 * nothing more when that listener is null.
 */
package app.mail.ui;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class CloseButton extends WordFrameButton {
   final MailWindow owner;

   CloseButton(MailWindow window) {
      this.owner = window;
   }

   @Override
   public Image createLightImage() {
      return loadBitmap("word_close.png", 7);
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)3, 1);
      if(this.owner.listener != null) {
         this.owner.listener.execute();
      }

   }
}
