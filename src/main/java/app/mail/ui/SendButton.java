/*
 * Send button of the mail window. It checks the body content first and the recipient second, and
 * opens SendConfirmDialog only when both are present. With empty content the content error is
 * shown, even when no recipient is set either.
 */
package app.mail.ui;

import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class SendButton extends WordFrameButton {
   final MailWindow owner;

   SendButton(MailWindow window) {
      this.owner = window;
   }

   @Override
   public Image createLightImage() {
      return loadBitmap("word_send.png", 7);
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      if(this.owner.body.getContent() != null && !this.owner.body.getContent().equals("")) {
         if(this.owner.title == null) {
            GameUtil.showMessage("收件人不能为空", 2);
         } else {
            GameMain.switchScene(new SendConfirmDialog(this));
         }
      } else {
         GameUtil.showMessage("邮件内容不能为空", 2);
      }

   }
}
