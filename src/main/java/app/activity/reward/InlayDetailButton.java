/*
 * Detail button of the inlay dialog: it plays sound 4 and switches to an ItemLoader scene
 * requesting the item list for the dialog's equipment id, leaving the inlay unsent.
 */
package app.activity.reward;

import app.item2.ItemLoader;
import app.item.request.ItemListRequest;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import app.game2.GameMain;
import platform.ui.graphics.Image;

class InlayDetailButton extends WordFrameButton {
   final InlayConfirmDialog owner;

   InlayDetailButton(InlayConfirmDialog owner) {
      this.owner = owner;
   }

   @Override
   public Image createLightImage() {
      return loadBitmap("word_detailed.png", 7);
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      GameMain.switchScene(new ItemLoader(new ItemListRequest(this.owner.equipment.getId())));
   }
}
