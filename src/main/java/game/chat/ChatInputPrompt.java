/*
 * Scene that opens the chat input dialog and filters the pace of what comes back. openInput builds
 * an InputDialog whose ChatInputCallback calls onMessage. onMessage stores the text as
 * ChatScreen.pendingMessage and in the input box only if more than 3000 ms have passed since
 * handler.lastSendTime.
 */
package game.chat;

import app.ui.shop.GameUtil;
import dialog.InputDialog;
import engine.Scene;
import moveber.game.R;

public class ChatInputPrompt extends Scene {
   final ChatInputHandler handler;

   public ChatInputPrompt(ChatInputHandler handler) {
      this.handler = handler;
   }

   @Override
   public void onMessage(String text, int type) {
      // at most one message every three seconds
      if (System.currentTimeMillis() - this.handler.lastSendTime > 3000L) {
         ChatScreen.pendingMessage = text;
         this.handler.owner.inputBox.setText(text);
         this.handler.lastSendTime = System.currentTimeMillis();
      } else {
         // Rejected text is dropped and lastSendTime is left alone, so the wait still counts from
         // the last accepted message.
         GameUtil.showMessage("您说话太快了，坐下来喝杯茶休息下吧！", 1);
      }

   }

   public void openInput() {
      new InputDialog("请输入聊天内容！", R.layout.chatinput, R.id.chatEditText, 50, new ChatInputCallback(this));
   }
}
