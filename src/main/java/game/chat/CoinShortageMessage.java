/*
 * Notice used by CoinShortageDialog. Confirming it plays sound 4 and removes the owning dialog
 * scene, which closes the notice along with it.
 */
package game.chat;

import app.game2.GameMain;
import audio.SoundEffects;
import game.ui.dialog.MessageDialog;

class CoinShortageMessage extends MessageDialog {
   final CoinShortageDialog owner;

   CoinShortageMessage(CoinShortageDialog owner, String message, int x, int y, int anchor) {
      super(message, x, y, anchor);
      this.owner = owner;
   }

   @Override
   public void onConfirm() {
      SoundEffects.playSound((byte)4, 1);
      GameMain.removeScene(this.owner);
   }
}
