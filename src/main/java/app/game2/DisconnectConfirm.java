package app.game2;

import app.game.GameResetter;
import audio.SoundEffects;
import game.ui.dialog.MessageDialog;
import game.ui.GameClient;

class DisconnectConfirm extends MessageDialog {
   final DisconnectScene outer;


   DisconnectConfirm(DisconnectScene scene, String text, int x, int y, int anchor) {
      super(text, x, y, anchor);
      this.outer = scene;
   }

   /**
    * Resets the game and clears the listener's scene so a later EOF error can show a new dialog.
    * Then shows the login host again.
    */
   @Override
   public void onConfirm() {
      SoundEffects.playSound((byte)4, 1);
      GameResetter.resetAll();
      this.outer.owner.scene = null;
      GameMain.replaceLayer(new GameClient(null));
   }
}
