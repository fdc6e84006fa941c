/*
 * Button that opens the split popup, a ListWindow holding a SplitItemWindow, and stores it as the
 * MainPanel's overlay.
 */
package app.shop.select;

import platform.ui.graphics.Image;
import app.model.item.Item;
import audio.SoundEffects;

class SplitItemButton extends WordFrameButton {
   final MainPanel owner;
   private Item item;

   public SplitItemButton(MainPanel owner, Item item) {
      this.owner = owner;
      this.item = item;
   }

   @Override
   public Image createLightImage() {
      return this.loadBitmap("word_split.png", 7);
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      // A stack of 1 opens nothing, though the sound still plays; this keeps the counter's range
      // of 1 to count minus 1 non-empty.
      if(this.item.getCount() > 1) {
         ListWindow window = new ListWindow(this.owner);
         // The popup is placed at the centre of the item frame.
         window.setPosition(this.owner.frame.getDrawX(), this.owner.frame.getDrawY(), 3);
         SplitItemWindow splitWindow = new SplitItemWindow(this.owner, this.item);
         window.setChild(splitWindow);
         this.owner.overlay = window;
      }

   }
}
