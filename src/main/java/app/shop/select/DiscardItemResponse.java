/*
 * Handles the opcode 51 reply to a discard: result byte 0 passes the item to the owner's pending
 * dialog, and any other value shows a failure message.
 */
package app.shop.select;

import data.stream.DataReader;
import app.model.item.Item;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import app.ui.shop.GameUtil;
import app.game2.GameMain;

class DiscardItemResponse implements PacketHandler {
   final DiscardItemDialog owner;
   private Item item;

   public DiscardItemResponse(DiscardItemDialog owner, Item item) {
      this.owner = owner;
      this.item = item;
   }

   @Override
   public String getMessageId() {
      return String.valueOf(51);
   }

   @Override
   public void handle(ByteArrayInputStream stream) {
      // Pops the screen pushed when the request was sent, before parsing, so it goes even if the
      // reply is malformed.
      GameUtil.popScreen();

      try {
         DataReader reader = new DataReader(stream);
         byte result = reader.readByte();
         switch(result) {
         case 0:
            // Without a window behind, setItem is skipped and the local view is not updated.
            if(this.owner.owner.pendingDialog != null) {
               this.owner.owner.pendingDialog.setItem(this.item);
            }
            break;
         default:
            GameUtil.showMessage("丢弃物品失败", 2);
         }

         reader.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // This runs outside the try, so the handler is removed after a parse error too.
      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
