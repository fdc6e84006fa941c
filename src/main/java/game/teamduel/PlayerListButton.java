package game.teamduel;

import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;

/**
 * Sports tab button for the list of players. The request that list needs is unknown, so pressing
 * it only clicks.
 */
class PlayerListButton extends TextButton {
   PlayerListButton(SportsMatchPanel panel) {
      this.setLabel("玩家列表");
   }

   public void activate() {
      SoundEffects.playSound((byte)4, 1);
   }
}
