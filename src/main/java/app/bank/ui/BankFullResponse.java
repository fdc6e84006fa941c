/*
 * Handles reply 169 to WithdrawAction's request. It removes the waiting screen. On status 0 it
 * resets the window and plays sound 6. On any other status it shows a message. The handler
 * unregisters itself after every reply, even when reading fails.
 */
package app.bank.ui;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class BankFullResponse implements PacketHandler {
   final WithdrawAction owner;

   BankFullResponse(WithdrawAction owner) {
      this.owner = owner;
   }

   public String getMessageId() {
      return String.valueOf(169);
   }

   public void handle(ByteArrayInputStream stream) {
      GameUtil.popScreen();
      DataReader reader = new DataReader(stream);

      try {
         switch(reader.readByte()) {
            case 0:
               this.owner.owner.reset();
               SoundEffects.playSound((byte)6, 1);
               break;
            default:
               GameUtil.showMessage("\u94f6\u884c\u6ee1\u4e86", 2);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
