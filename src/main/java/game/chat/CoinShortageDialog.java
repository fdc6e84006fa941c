/*
 * Scene that shows a centred notice saying the player lacks the given number of coins for world
 * chat. It passes touches to that notice, and confirming the notice removes this scene.
 */
package game.chat;

import engine.GameCanvas;
import engine.Scene;
import game.ui.dialog.MessageDialog;
import platform.ui.graphics.Graphics;

class CoinShortageDialog extends Scene {
   final SendButton sendButton;
   private MessageDialog notice;

   public CoinShortageDialog(SendButton sendButton, int required) {
      this.sendButton = sendButton;
      // Each ¤ followed by six hex digits is a colour code in the format RichTextLabel parses;
      // here the coin count gets its own colour.
      String message = "¤ffffff您的金币不足¤F3F317" + required + "¤ffffff个，不能使用世界聊天！";
      this.notice = new CoinShortageMessage(this, message, GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
   }

   @Override
   public void onDrag(int x, int y) {
      // A drag is passed to the notice as a press, but only while it stays inside the notice.
      if (this.notice.containsTouch(x, y)) {
         this.notice.handlePress(x, y);
      }

   }

   @Override
   public void paint(Graphics graphics) {
      this.notice.paint(graphics);
   }

   @Override
   public void onPress(int x, int y) {
      // A press is passed to the notice as a release, whatever its position.
      this.notice.handleRelease(x, y);
   }
}
