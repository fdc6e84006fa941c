/*
 * Handles reply 228 to OrganizeButton. It removes the waiting screen pushed there, resets the
 * BankWindow on status 0, shows a message on status 1 and does nothing else for other values.
 */
package app.bank.ui;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class OrganizeResponse implements PacketHandler {
   final OrganizeButton owner;

   OrganizeResponse(OrganizeButton owner) {
      this.owner = owner;
   }

   public String getMessageId() {
      return String.valueOf(228);
   }

   public void handle(ByteArrayInputStream stream) {
      GameUtil.popScreen();

      try {
         DataReader reader = new DataReader(stream);
         switch(reader.readByte()) {
            case 0:
               this.owner.screen.reset();
               break;
            case 1:
               GameUtil.showMessage("\u60a8\u7684\u64cd\u4f5c\u592a\u5feb\u4e86\uff0c\u4f11\u606f\u4e00\u4e0b\u5427", 1);
         }

         reader.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The handler is removed after each reply, so the next button press registers a fresh one.
      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
