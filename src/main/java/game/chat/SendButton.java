/*
 * Toolbar send button. Activation plays sound 4. On channel mask 32 it registers a
 * ChatPacketHandler, pushes the menu screen and sends the byte pair -6, 1 instead of the message.
 * On any other mask it calls the chat screen's sendMessage directly.
 */
package game.chat;

import app.graphics.FrameArchive;
import app.game2.GameMain;
import app.ui.shop.GameUtil;
import app.ui.toolbar.FrameButton;
import audio.SoundEffects;
import java.io.IOException;
import platform.ui.graphics.Image;

public class SendButton extends FrameButton {
   final ChatScreen chatScreen;

   public SendButton(ChatScreen chatScreen, FrameArchive skin) {
      super(skin);
      this.chatScreen = chatScreen;
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      if (this.chatScreen.chatBox.getChannelMask() == 32) {
         // The handler is registered before the request is sent, so it is already in place for the
         // reply.
         GameMain.loader.registerHandler(new ChatPacketHandler(this));
         GameUtil.pushMenuScreen();

         try {
            GameMain.loader.sendBytePair((byte)-6, (byte)1);
         } catch (IOException e) {
            e.printStackTrace();
         }
      } else {
         this.chatScreen.sendMessage();
      }

   }

   @Override
   protected Image createIcon() {
      return this.loadBitmap("word_fasong.png", 30);
   }
}
