/*
 * Detail button of AttachmentDialog. It plays a sound and switches to an ItemLoader scene built
 * from an ItemSwapRequest that carries the mail id and the attachment item id, both reached
 * through the dialog's owner chain.
 */
package app.mail.ui;

import app.game2.GameMain;
import app.item.request.ItemSwapRequest;
import app.item2.ItemLoader;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class DetailButton extends WordFrameButton {
   final AttachmentDialog owner;

   DetailButton(AttachmentDialog dialog) {
      this.owner = dialog;
   }

   @Override
   public Image createLightImage() {
      return loadBitmap("word_detailed.png", 7);
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      GameMain.switchScene(new ItemLoader(new ItemSwapRequest(this.owner.owner.owner.mailData.getId(), this.owner.attachment.getProp().getId())));
   }
}
