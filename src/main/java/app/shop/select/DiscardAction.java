/*
 * Discard button in the action menu. On activation it plays a sound and installs a
 * DiscardItemDialog for the item as the MainPanel's subPanel, at the frame's draw point.
 */
package app.shop.select;

import audio.SoundEffects;
import platform.ui.graphics.Image;

class DiscardAction extends FrameButton {
   final ActionMenuPanel owner;

   DiscardAction(ActionMenuPanel panel) {
      this.owner = panel;
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      // owner.owner.owner walks ActionMenuPanel -> StatusPanel -> MainPanel. Once subPanel is set,
      // MainPanel routes input to the dialog instead of the frame.
      this.owner.owner.owner.subPanel = new DiscardItemDialog(this.owner.owner.owner, this.owner.player, this.owner.owner.owner.frame.getDrawX(), this.owner.owner.owner.frame.getDrawY(), 3);
   }

   @Override
   public Image getIcon() {
      return this.loadBitmap("function_icon_discard.png", 5);
   }
}
