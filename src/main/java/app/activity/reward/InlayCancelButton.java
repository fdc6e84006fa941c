/*
 * Cancel button of the inlay confirmation dialog: it plays sound 3 and passes null to
 * GameMain.switchScene, without sending anything to the server.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import app.game2.GameMain;
import platform.ui.graphics.Image;
import engine.Scene;

class InlayCancelButton extends WordFrameButton {
   final InlayConfirmDialog owner;

   InlayCancelButton(InlayConfirmDialog owner) {
      this.owner = owner;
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
