package game.teamduel;

import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;

/**
 * Switches the sports tab's match list between its two tabs (index 0 and 1) and loads the one
 * chosen.
 */
class TabBar extends TextButton {
   final SportsMatchPanel panel;

   TabBar(SportsMatchPanel panel) {
      this.panel = panel;
      this.setLabel("切换");
   }

   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      this.panel.index = 1 - this.panel.index;
      this.panel.matchList.clearChildren();
      this.panel.task = new MatchTask(this.panel, this.panel.index);
   }
}
