/*
 * A toolbar button on the chat screen. When activated, it plays a sound and switches to an item
 * selection dialog. The dialog's result goes to a ChatEditResultListener, which adds the chosen
 * item as a tag to the chat screen's pending text.
 */
package game.chat;

import app.graphics.FrameArchive;
import app.game2.GameMain;
import app.shop.select.ItemSelectDialog;
import app.ui.toolbar.FrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

public class ChatEditButton extends FrameButton {
   final ChatScreen chatScreen;

   public ChatEditButton(ChatScreen chatScreen, FrameArchive skin) {
      super(skin);
      this.chatScreen = chatScreen;
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      ItemSelectDialog dialog = new ItemSelectDialog();
      // The listener keeps this button so it can reach chatScreen when an item is picked.
      dialog.setCallback(new ChatEditResultListener(this));
      GameMain.switchScene(dialog);
   }

   @Override
   protected Image createIcon() {
      return this.loadBitmap("word_charu.png", 30);
   }
}
