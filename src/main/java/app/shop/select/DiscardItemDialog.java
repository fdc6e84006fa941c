/*
 * Confirmation dialog for discarding an item. The prompt shows the name in its grade colour and
 * the count. Confirming sends the item id with opcode 51, and DiscardItemResponse takes the reply;
 * cancelling tears down the owner's sub-panel and sends nothing.
 */
package app.shop.select;

import game.ConfirmDialog;
import app.model.item.Item;
import java.io.ByteArrayOutputStream;
import net.valroza.PacketHandler;
import audio.SoundEffects;
import app.ui.shop.GameUtil;
import app.game2.GameMain;
import data.stream.DataWriter;
import app.model.AttributeNames;

class DiscardItemDialog extends ConfirmDialog {
   final MainPanel owner;
   private Item item;

   public DiscardItemDialog(MainPanel owner, Item item, int x, int y, int anchor) {
      this.owner = owner;
      String message = "丢弃物品" + '『' + '¤' + AttributeNames.getColorCode(item.getGrade()) + item.getName() + '¤' + "ffffff" + '』' + "数量" + '¤' + "00ff00" + item.getCount() + '¤' + "ffffff" + "，确定这么做吗？";
      super(message, x, y, anchor);
      this.item = item;
   }

   @Override
   public void onConfirm() {
      SoundEffects.playSound((byte)4, 1);
      this.owner.refreshTabPanel();

      try {
         // The screen pushed here is popped by DiscardItemResponse when the reply arrives.
         GameUtil.pushMenuScreen();
         // The handler is registered before the send, so it is in place when the reply comes in.
         PacketHandler handler = new DiscardItemResponse(this, this.item);
         GameMain.loader.registerHandler(handler);
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         DataWriter writer = new DataWriter(stream);
         // The payload is just the item id as an int.
         writer.writeInt(this.item.getId());
         byte[] data = stream.toByteArray();
         stream.close();
         writer.close();
         GameMain.loader.sendBytes((byte)51, data);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onCancel() {
      SoundEffects.playSound((byte)3, 1);
      this.owner.subPanel.releaseResources();
      this.owner.subPanel = null;
   }
}
