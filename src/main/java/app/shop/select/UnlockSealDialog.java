/*
 * Confirmation dialog for unlocking one seal on equipment. The prompt names the item in its grade
 * colour and gives the stone cost. Confirming sends an opcode 44 request that UnlockSealResponse
 * handles, and cancelling tears down the owner's sub-panel and sends nothing.
 */
package app.shop.select;

import game.ConfirmDialog;
import app.model.item.EquipItem;
import app.model.AttributeNames;
import java.io.ByteArrayOutputStream;
import net.valroza.PacketHandler;
import audio.SoundEffects;
import app.ui.shop.GameUtil;
import app.game2.GameMain;
import data.stream.DataWriter;

class UnlockSealDialog extends ConfirmDialog {
   final MainPanel owner;
   private EquipItem item;

   public UnlockSealDialog(MainPanel owner, EquipItem item, int stoneCount, int x, int y, int anchor) {
      this.owner = owner;
      // stoneCount is only shown in the prompt and is not part of the request.
      String message = "¤" + AttributeNames.getColorCode(item.getGrade()) + item.getName() + '¤' + "ffffff" + "解开一道封印需消耗『" + '¤' + "ba55d8" + "圣光之石" + '¤' + "ffffff" + "』" + '¤' + "00ff00" + stoneCount + '¤' + "ffffff" + "个，确定这么做吗？";
      super(message, x, y, anchor);
      this.item = item;
   }

   @Override
   public void onConfirm() {
      SoundEffects.playSound((byte)4, 1);
      this.owner.refreshTabPanel();

      try {
         // The screen pushed here is popped by UnlockSealResponse.
         GameUtil.pushMenuScreen();
         PacketHandler handler = new UnlockSealResponse(this);
         GameMain.loader.registerHandler(handler);
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         DataWriter writer = new DataWriter(stream);
         // The payload is a leading byte 1, then the item id; UnlockSealResponse acts only on
         // replies whose first byte is 1.
         writer.writeByte(1);
         writer.writeInt(this.item.getId());
         byte[] data = stream.toByteArray();
         stream.close();
         writer.close();
         GameMain.loader.sendBytes((byte)44, data);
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
