/*
 * Requests the rank list by registering a TeamDataHandler and then sending command byte -115. The
 * handler fills teams and sets loaded, which RankPanel polls.
 */
package game.teamduel;

import app.game2.GameMain;
import game.contest.ui.ContestData;

class TeamDataLoader {
   final RankPanel panel;
   public ContestData[] teams;
   public boolean loaded;

   public TeamDataLoader(RankPanel rankPanel) {
      this.panel = rankPanel;

      try {
         GameMain.loader.registerHandler(new TeamDataHandler(this));
         GameMain.loader.sendByte((byte)-115);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
