/*
 * Handles the opcode 44 reply: when the leading type byte is 1, it reads a result byte and shows
 * either the success message or one of three failure messages.
 */
package app.shop.select;

import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import audio.SoundEffects;
import app.ui.shop.GameUtil;
import app.game2.GameMain;

class UnlockSealResponse implements PacketHandler {
   final UnlockSealDialog owner;

   UnlockSealResponse(UnlockSealDialog owner) {
      this.owner = owner;
   }

   @Override
   public String getMessageId() {
      return String.valueOf(44);
   }

   @Override
   public void handle(ByteArrayInputStream stream) {
      GameUtil.popScreen();

      try {
         DataReader reader = new DataReader(stream);
         byte type = reader.readByte();
         // Any other type reads nothing further and shows nothing, but the handler is still
         // removed.
         if(type == 1) {
            byte result = reader.readByte();
            switch(result) {
            // Result 0 plays a sound and shows the success message. Result 1 is a general failure,
            // 2 means the item is not equipment, 3 means there are not enough stones, and other
            // values show nothing.
            case 0:
               SoundEffects.playSound((byte)6, 1);
               // The window behind is refreshed only when set, and the message shows either way.
               if(this.owner.owner.pendingDialog != null) {
                  this.owner.owner.pendingDialog.reset();
               }

               GameUtil.showMessage("解锁成功", 0);
               break;
            case 1:
               GameUtil.showMessage("解锁失败", 2);
               break;
            case 2:
               GameUtil.showMessage("该道具不是装备", 2);
               break;
            case 3:
               GameUtil.showMessage("『¤ba55d8圣光之石¤ffffff』不足，无法解开封印", 2);
            }
         }

         reader.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
