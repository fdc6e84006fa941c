/*
 * Text listener given to the chat message list. Text that differs from the current world's name is
 * stored as pendingWorldMessage. It then switches the channel tabs to tab 1, refreshes the input
 * box and opens the input dialog.
 */
package game.chat;

import app.game3.GameScreen;

public class ChatInputHandler implements TextListener {
   final ChatScreen owner;
   /**
    * Time in milliseconds of the last accepted message. ChatInputPrompt reads it and writes it to
    * throttle sending.
    */
   long lastSendTime;
   private ChatInputPrompt inputPrompt;

   public ChatInputHandler(ChatScreen owner) {
      this.owner = owner;
      this.inputPrompt = new ChatInputPrompt(this);
   }

   @Override
   public void accept(String text) {
      // A null is turned into a single space, so the equals call below and the stored world
      // message never see null.
      if (text == null) {
         text = " ";
      }

      if (!text.equals(GameScreen.world.getName())) {
         if (this.owner.emojiBar != null) {
            this.owner.emojiBar.selectTab(1);
         }

         ChatScreen.pendingWorldMessage = text;
         this.owner.inputBox.refresh();
         this.inputPrompt.openInput();
      }
   }
}
