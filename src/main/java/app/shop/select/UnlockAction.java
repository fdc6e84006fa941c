/*
 * Unlock button. For items of type 7 it pushes a menu screen, registers an UnlockCallback, and
 * sends message 44 carrying a byte 0 followed by the item id. Other types only show a message, and
 * nothing is sent.
 */
package app.shop.select;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import platform.ui.graphics.Image;

class UnlockAction extends FrameButton {
   final ActionMenuPanel owner;

   UnlockAction(ActionMenuPanel panel) {
      this.owner = panel;
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      if (this.owner.player.getType() == 7) {
         try {
            GameUtil.pushMenuScreen();
            // The callback pops the screen pushed above and unregisters itself once it handles the
            // reply.
            GameMain.loader.registerHandler(new UnlockCallback(this));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            DataWriter dos = new DataWriter(stream);
            dos.writeByte(0);
            dos.writeInt(this.owner.player.getId());
            byte[] data = stream.toByteArray();
            stream.close();
            dos.close();
            // The code 44 here must match UnlockCallback.getMessageId for the reply to reach it.
            GameMain.loader.sendBytes((byte)44, data);
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      } else {
         // The message tells the user the item is not equipment.
         GameUtil.showMessage("该道具不是装备", 2);
      }

   }

   @Override
   public Image getIcon() {
      return this.loadBitmap("function_icon_unlock.png", 5);
   }
}
