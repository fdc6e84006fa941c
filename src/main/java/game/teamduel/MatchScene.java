package game.teamduel;

import app.game2.GameMain;
import app.screen.BaseDialogScreen;

/**
 * Tells the player, on opening the sports tab, that their team is in a match. The request to
 * enter or leave that match is unknown, so either answer only closes it.
 */
class MatchScene extends BaseDialogScreen {
   MatchScene(SportsMatchPanel panel, boolean manual) {
      this.init(panel.getDrawX(), panel.getDrawY(), 3);
   }

   protected String getTitle() {
      return "您的队伍正在比赛中";
   }

   protected void onOpened() {
      GameMain.removeScene(this);
   }

   protected void onClosed() {
      GameMain.removeScene(this);
   }
}
