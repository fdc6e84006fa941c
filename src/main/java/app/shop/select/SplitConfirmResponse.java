/*
 * Handles the opcode 54 reply to a split. It reads an int result: any non-zero value counts as
 * success and brings a sound and a pending-dialog reset, while zero shows a failure message.
 */
package app.shop.select;

import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import audio.SoundEffects;
import app.ui.shop.GameUtil;
import app.game2.GameMain;

class SplitConfirmResponse implements PacketHandler {
   final SplitConfirmButton owner;

   SplitConfirmResponse(SplitConfirmButton owner) {
      this.owner = owner;
   }

   @Override
   public String getMessageId() {
      return String.valueOf(54);
   }

   @Override
   public void handle(ByteArrayInputStream stream) {
      GameUtil.popScreen();

      try {
         DataReader reader = new DataReader(stream);
         int result = reader.readInt();
         // The sense is the reverse of the discard and unlock replies, where a result of 0 means
         // success.
         if(result != 0) {
            SoundEffects.playSound((byte)6, 1);
            // The window behind is refreshed only when one is set.
            if(this.owner.owner.owner.pendingDialog != null) {
               this.owner.owner.owner.pendingDialog.reset();
            }
         } else {
            GameUtil.showMessage("拆分失败", 2);
         }

         reader.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Removed after a parse error as well, since this runs outside the try.
      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
