/*
 * Confirm button of the inlay dialog: it dismisses the dialog scene, pushes a menu screen and
 * sends message 59 carrying two ids, with an InlayResultHandler registered first to receive the
 * reply.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import app.game2.GameMain;
import platform.ui.graphics.Image;
import java.io.ByteArrayOutputStream;
import engine.Scene;
import data.stream.DataWriter;

class InlayConfirmButton extends WordFrameButton {
   final InlayConfirmDialog owner;

   InlayConfirmButton(InlayConfirmDialog owner) {
      this.owner = owner;
   }

   @Override
   public Image createLightImage() {
      return loadBitmap("word_confirm.png", 7);
   }

   @Override
   public void activate() {
      GameMain.switchScene((Scene)null);
      SoundEffects.playSound((byte)4, 1);
      GameUtil.pushMenuScreen();
      // Registered before the send so the reply finds its handler; the handler pops the menu
      // screen pushed above.
      GameMain.loader.registerHandler(new InlayResultHandler(this.owner));

      try {
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         DataWriter writer = new DataWriter(stream);
         // Payload layout is two ints: owner.equipment's id first, then owner.gem's id.
         writer.writeInt(this.owner.equipment.getId());
         writer.writeInt(this.owner.gem.getId());
         byte[] payload = stream.toByteArray();
         writer.close();
         stream.close();
         GameMain.loader.sendBytes((byte)59, payload);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
