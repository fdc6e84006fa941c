/*
 * Confirm button of the split popup: it sends the item id and the chosen amount with opcode 54 and
 * registers SplitConfirmResponse for the reply.
 */
package app.shop.select;

import java.io.ByteArrayOutputStream;
import platform.ui.graphics.Image;
import audio.SoundEffects;
import app.ui.shop.GameUtil;
import app.game2.GameMain;
import data.stream.DataWriter;

class SplitConfirmButton extends WordFrameButton {
   final SplitItemWindow owner;

   SplitConfirmButton(SplitItemWindow owner) {
      this.owner = owner;
   }

   @Override
   public Image createLightImage() {
      return this.loadBitmap("word_confirm.png", 7);
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      this.owner.owner.refreshTabPanel();

      try {
         // The screen pushed here is popped by SplitConfirmResponse; the handler is registered
         // before the send so the reply is not missed.
         GameUtil.pushMenuScreen();
         SplitConfirmResponse handler = new SplitConfirmResponse(this);
         GameMain.loader.registerHandler(handler);
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         DataWriter writer = new DataWriter(stream);
         writer.writeInt(this.owner.item.getId());
         // The amount follows the id as a single byte write, read from the window's counter.
         writer.writeByte(this.owner.amountCounter.getAmount());
         byte[] data = stream.toByteArray();
         writer.close();
         stream.close();
         GameMain.loader.sendBytes((byte)54, data);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
