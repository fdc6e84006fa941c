package game.teamduel;

import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;

/**
 * Reloads the sports tab's match list from its first tab.
 */
class ListHeader extends TextButton {
   final SportsMatchPanel panel;

   ListHeader(SportsMatchPanel panel) {
      this.panel = panel;
      this.setLabel("刷新");
   }

   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      this.panel.matchList.clearChildren();
      this.panel.reset();
   }
}
