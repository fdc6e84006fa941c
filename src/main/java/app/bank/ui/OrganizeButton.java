/*
 * Button on BankWindow that shows a waiting screen, registers OrganizeResponse and sends request
 * byte -28.
 */
package app.bank.ui;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;

class OrganizeButton extends TextButton {
   final BankWindow screen;

   public OrganizeButton(BankWindow panel) {
      this.screen = panel;
      this.setLabel("\u6574\u7406\u80cc\u5305");
   }

   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      GameUtil.pushMenuScreen();

      try {
         // The handler is registered before the send, so an early reply is not missed.
         GameMain.loader.registerHandler(new OrganizeResponse(this));
         GameMain.loader.sendByte((byte)-28);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
