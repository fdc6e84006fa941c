/*
 * Centred dialog asking the player to confirm a world chat send that costs cost coins. onOpened
 * removes the dialog and sends the chat screen's pending message, while onClosed only removes it.
 */
package game.chat;

import app.game2.GameMain;
import app.screen.BaseDialogScreen;
import engine.GameCanvas;

class SendConfirmDialog extends BaseDialogScreen {
   final SendButton sendButton;
   private int cost;

   public SendConfirmDialog(SendButton sendButton, int cost) {
      this.sendButton = sendButton;
      this.cost = cost;
      this.init(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
   }

   @Override
   protected String getTitle() {
      // The ¤ colour codes give the channel name its own colour and the cost a third colour.
      return (new StringBuffer()).append("¤ffffff").append("『").append("¤ff0000").append("世界").append("¤ffffff").append("』发送").append("需消耗").append("¤F3F317").append("" + this.cost).append("¤ffffff").append("金币").append("确定要发送吗？").toString();
   }

   @Override
   protected void onOpened() {
      // The dialog is removed before sending; sendMessage handles its own write errors.
      GameMain.removeScene(this);
      this.sendButton.chatScreen.sendMessage();
   }

   @Override
   protected void onClosed() {
      GameMain.removeScene(this);
   }
}
