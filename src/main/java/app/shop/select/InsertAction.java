/*
 * Insert button. It closes MainPanel, opens an InlayScreen for the item, and attaches an
 * InsertCallback so the pending ItemActionPanel is reset when that screen calls its listener.
 */
package app.shop.select;

import app.activity.reward.InlayScreen;
import app.game2.GameMain;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class InsertAction extends FrameButton {
   final ActionMenuPanel owner;

   InsertAction(ActionMenuPanel panel) {
      this.owner = panel;
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      this.owner.owner.owner.close();
      InlayScreen screen = new InlayScreen(this.owner.player);
      screen.setListener(new InsertCallback(this));
      GameMain.switchScene(screen);
   }

   @Override
   public Image getIcon() {
      return this.loadBitmap("function_icon_insert.png", 5);
   }
}
