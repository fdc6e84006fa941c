/*
 * Cancel button of AttachmentDialog: it plays a sound and passes null to GameMain.switchScene, the
 * same call ConfirmButton makes before it sends its request.
 */
package app.mail.ui;

import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import engine.Scene;
import platform.ui.graphics.Image;

class CancelButton extends WordFrameButton {
   final AttachmentDialog owner;

   CancelButton(AttachmentDialog dialog) {
	   this.owner = dialog;
   }

   @Override
   public Image createLightImage() {
      return loadBitmap("word_cancel.png", 7);
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)3, 1);
      GameMain.switchScene((Scene)null);
   }
}
