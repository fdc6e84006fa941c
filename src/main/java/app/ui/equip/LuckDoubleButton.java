/*
 * A destiny screen button that plays a click sound and opens a ShopDialog built with 2. The
 * dialog's callback reinitialises the screen's rune info panel.
 */
package app.ui.equip;

import app.activity.reward.ShopDialog;
import app.ui.widget.button.base.TextButton;
import app.game2.GameMain;
import audio.SoundEffects;

class LuckDoubleButton extends TextButton {
   final DestinyScreen owner;

   public LuckDoubleButton(DestinyScreen owner) {
      this.owner = owner;
      this.setLabel("幸运翻倍");
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      ShopDialog dialog = new ShopDialog(2);
      dialog.setListener(new LuckDoubleCallback(this));
      GameMain.switchScene(dialog);
   }
}
