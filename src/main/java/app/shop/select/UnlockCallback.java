/*
 * Handles the reply to message 44 sent by UnlockAction. It pops the menu screen and reads a status
 * byte. On status 0 with operation 0 it reads a new level and shows an UnlockSealDialog as the
 * MainPanel's subPanel. Finally it unregisters itself by message id.
 */
package app.shop.select;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import app.model.item.EquipItem;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class UnlockCallback implements PacketHandler {
   final UnlockAction owner;

   UnlockCallback(UnlockAction action) {
      this.owner = action;
   }

   @Override
   public String getMessageId() {
      return String.valueOf(44);
   }

   @Override
   public void handle(ByteArrayInputStream remaining) {
      // Popped before parsing, so the screen is removed even if reading fails.
      GameUtil.popScreen();

      try {
         DataReader dis = new DataReader(remaining);
         byte success = dis.readByte();
         if (success == 0) {
            byte operationType = dis.readByte();
            switch(operationType) {
            case 0:
               int newLevel = dis.readInt();
               // The type is rechecked to guard the EquipItem cast.
               if (this.owner.owner.player.getType() == 7) {
                  this.owner.owner.owner.owner.subPanel = new UnlockSealDialog(this.owner.owner.owner.owner, (EquipItem)this.owner.owner.player, newLevel, this.owner.owner.owner.owner.frame.getDrawX(), this.owner.owner.owner.owner.frame.getDrawY(), 3);
               }
               break;
            default:
               break;
            }
         }

         dis.close();
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      // Placed after the try block, so the handler is removed on success, on a non-zero status and
      // on read errors alike.
      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
