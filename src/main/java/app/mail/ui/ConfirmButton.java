/*
 * Confirm button of AttachmentDialog: it asks the server to move the chosen attachment into the
 * bag.
 */
package app.mail.ui;

import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataWriter;
import engine.Scene;
import platform.ui.graphics.Image;

import java.io.ByteArrayOutputStream;

class ConfirmButton extends WordFrameButton {
   final AttachmentDialog owner;

   ConfirmButton(AttachmentDialog dialog) {
      this.owner = dialog;
   }

   @Override
   public Image createLightImage() {
      return loadBitmap("word_confirm.png", 7);
   }

   @Override
   public void activate() {
      // The order matters: leave the dialog, push the screen that AttachResponseHandler pops, then
      // register that handler, so it is in place before the request goes out.
      GameMain.switchScene((Scene)null);
      SoundEffects.playSound((byte)4, 1);
      GameUtil.pushMenuScreen();
      GameMain.loader.registerHandler(new AttachResponseHandler(this.owner));

      try {
         // request: mail id, attachment id
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         DataWriter writer = new DataWriter(stream);
         // The payload is two ints: the mail id, reached through the dialog, list and panel, and
         // then the attachment item's id.
         writer.writeInt(this.owner.owner.owner.mailData.getId());
         writer.writeInt(this.owner.attachment.getProp().getId());
         byte[] requestData = stream.toByteArray();
         writer.close();
         stream.close();
         // The byte -118 read unsigned is 138, the id the just-registered handler returns.
         GameMain.loader.sendBytes((byte)-118, requestData);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
