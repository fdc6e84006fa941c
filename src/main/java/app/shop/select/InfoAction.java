/*
 * Info button. It plays a sound and switches to an ItemLoader scene built from an ItemListRequest
 * for the item's id, placed at the MainPanel frame's draw point; MainPanel itself is not closed
 * here.
 */
package app.shop.select;

import app.game2.GameMain;
import app.item.request.ItemListRequest;
import app.item2.ItemLoader;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class InfoAction extends FrameButton {
   final ActionMenuPanel owner;

   InfoAction(ActionMenuPanel panel) {
      this.owner = panel;
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      ItemLoader loader = new ItemLoader(new ItemListRequest(this.owner.player.getId()));
      loader.setLayout(this.owner.owner.owner.frame.getDrawX(), this.owner.owner.owner.frame.getDrawY(), 3);
      GameMain.switchScene(loader);
   }

   @Override
   public Image getIcon() {
      return this.loadBitmap("function_icon_info.png", 5);
   }
}
