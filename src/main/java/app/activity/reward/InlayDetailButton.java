package app.activity.reward;

import app.item2.ItemLoader;
import app.item.request.ItemListRequest;
import app.shop.select.FrameButton2;
import audio.Sound;
import app.game2.GameMain;
import gfx.core.draw.Image;

class InlayDetailButton extends FrameButton2 {
   final InlayConfirmDialog owner;

   InlayDetailButton(InlayConfirmDialog owner) {
      this.owner = owner;
   }

   @Override
   public Image createLightImage() {
      return loadBitmap("word_detailed.png", 7);
   }

   @Override
   public void onClick() {
      Sound.playSound((byte)4, 1);
      // Replaces this dialog with the detail view of the equipment. No inlay request is sent.
      GameMain.setScene(new ItemLoader(new ItemListRequest(this.owner.equipment.getId())));
   }
}
