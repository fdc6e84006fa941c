/*
 * Fetches the state of the destiny coupon button. At construction it registers for message 99 and
 * sends the pair 99,1. On the reply it fills the owner's skillBar and marks itself done, which the
 * screen's readiness check needs.
 */
package app.ui.equip;

import app.game2.GameMain;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import data.stream.DataReader;

class DestinyStateHandler implements PacketHandler {
   public boolean done;
   final DestinyScreen owner;

   public DestinyStateHandler(DestinyScreen owner) {
      this.owner = owner;
      // Registered before the request is sent, so a handler is in place when the reply comes.
      GameMain.loader.registerHandler(this);

      try {
         GameMain.loader.sendBytePair((byte)99, (byte)1);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public String getMessageId() {
      return String.valueOf(99);
   }

   @Override
   public void handle(ByteArrayInputStream stream) {
      try {
         DataReader reader = new DataReader(stream);
         // Only sub-type 1 carries a count. Any other sub-type just marks the handler done.
         switch(reader.readByte()) {
         case 1:
            byte count = reader.readByte();
            // The count is a signed byte, so 0 and stored values above 127 (0x80 reads as -128)
            // show the buy prompt.
            if (count <= 0) {
               this.owner.skillBar.showBuyCoupon();
            } else {
               this.owner.skillBar.setCount(count);
            }
         }

         reader.close();
         this.done = true;
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Unregistered whatever the outcome, so one reply is handled per request.
      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
