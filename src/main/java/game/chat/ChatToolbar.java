/*
 * A 200 by 44 strip holding the send and edit buttons in a Vector. A press selects the first
 * button under the point. A release activates a button only if it was selected and the release is
 * still over it, then deselects every button, so dragging off a button cancels it. Paint places
 * the buttons right to left, 95 px apart.
 */
package game.chat;

import app.ui.layout.BaseView;
import app.ui.toolbar.FrameButton;
import java.util.Vector;
import platform.ui.graphics.Graphics;

class ChatToolbar extends BaseView {
   final ChatScreen chatScreen;
   private Vector buttons;

   public ChatToolbar(ChatScreen chatScreen, int x, int y, int anchor) {
      this.chatScreen = chatScreen;
      // Anchor 10 is passed as given, both here and to each button in paint.
      this.setBounds(x, y, 200, 44, anchor);
      this.buttons = new Vector();
      this.addButton(new SendButton(chatScreen, chatScreen.skin));
      this.addButton(new ChatEditButton(chatScreen, chatScreen.skin));
   }

   private void addButton(FrameButton button) {
      this.buttons.addElement(button);
   }

   @Override
   public void handlePress(int x, int y) {
      for(int i = 0; i < this.buttons.size(); ++i) {
         FrameButton button = (FrameButton)this.buttons.elementAt(i);
         if (button.containsTouch(x, y)) {
            button.setSelected(true);
            // The loop stops at the first hit, so at most one button is selected per press.
            break;
         }
      }

   }

   @Override
   public void paint(Graphics graphics) {
      for(int i = 0; i < this.buttons.size(); ++i) {
         FrameButton button = (FrameButton)this.buttons.elementAt(i);
         // Index 0, the send button, sits at the toolbar's left edge, and index 1, the edit
         // button, sits 95 px further left.
         button.setPosition(this.getLeft() - i * 95, this.getDrawY(), 10);
         button.paint(graphics);
      }

   }

   @Override
   public void handleRelease(int x, int y) {
      for(int i = 0; i < this.buttons.size(); ++i) {
         FrameButton button = (FrameButton)this.buttons.elementAt(i);
         if (button.isSelected() && button.containsTouch(x, y)) {
            button.activate();
         }

         // Every button is deselected on every release, including buttons that were not hit.
         button.setSelected(false);
      }

   }

   @Override
   public void onDestroy() {
      for(int i = 0; i < this.buttons.size(); ++i) {
         FrameButton button = (FrameButton)this.buttons.elementAt(i);
         button.releaseResources();
      }

   }
}
