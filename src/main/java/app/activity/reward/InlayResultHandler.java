/*
 * Handles reply 59 to an inlay request. It pops the screen pushed before sending. On status 0 it
 * closes the inlay screen and runs its listener, and on any other status it shows a failure
 * message.
 */
package app.activity.reward;

import app.ui.shop.GameUtil;
import audio.SoundEffects;
import app.game2.GameMain;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import data.stream.DataReader;

class InlayResultHandler implements PacketHandler {
   final InlayConfirmDialog owner;

   InlayResultHandler(InlayConfirmDialog owner) {
      this.owner = owner;
   }

   @Override
   public String getMessageId() {
      return String.valueOf(59);
   }

   @Override
   public void handle(ByteArrayInputStream stream) {
      GameUtil.popScreen();

      try {
         DataReader reader = new DataReader(stream);
         switch(reader.readByte()) {
         case 0:
            SoundEffects.playSound((byte)6, 1);
            this.owner.owner.closeScreen();
            if(this.owner.owner.listener != null) {
               this.owner.owner.listener.execute();
            }
            break;
         default:
            GameUtil.showMessage("镶嵌宝石失败", 2);
         }

         reader.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Outside the try, so the handler is removed whether reading succeeded or threw, and a later
      // reply 59 does not reach it.
      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
