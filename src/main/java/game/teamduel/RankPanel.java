/*
 * Rank tab panel: the constructor creates a TeamDataLoader, which requests team data. When the
 * reply is parsed, the loader's handler calls loadTeams to fill the TeamListView and then sets
 * loader.loaded. Painting polls that flag; once it is seen, isVisible returns true, which
 * TeamMainScreen.update uses to drop its loading animation and accept input.
 */
package game.teamduel;

import app.ui.contract.Widget;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class RankPanel extends BaseView implements Widget {
   private TeamMainScreen screen;
   private Image titleImage;
   private TeamListView teamList;
   private TeamDataLoader loader;
   private boolean finished;

   public RankPanel(TeamMainScreen screen, int x, int y, int width, int height, int anchor) {
      this.setBounds(x, y, width, height, anchor);
      this.screen = screen;
      this.titleImage = this.loadBitmap("screen_title_rank_larger.png", 5);
      this.teamList = new TeamListView(this, this.getDrawX(), this.getTop() + 98, 876, 356, 17);
      this.loader = new TeamDataLoader(this);
   }

   /**
    * Appends rows in array order; TeamDataHandler calls it once, before it sets loaded.
    */
   void loadTeams(TeamDataLoader loader) {
      for(int i = 0; i < loader.teams.length; ++i) {
         this.teamList.addTeam(loader.teams[i]);
      }

   }

   /**
    * One-way latch: once finished is true it stays true.
    */
   private void updateFinished() {
      if (!this.finished && this.loader != null && this.loader.loaded) {
         this.finished = true;
      }

   }

   /**
    * Presses outside the list are ignored.
    */
   public void handlePress(int x, int y) {
      if (this.teamList.containsTouch(x, y)) {
         this.teamList.handlePress(x, y);
      }

   }

   public void paint(Graphics g) {
      g.drawImage(this.titleImage, this.getX() + 128, this.getTop() + 54, 3);
      this.teamList.paint(g);
      this.updateFinished();
   }

   public void handleRelease(int x, int y) {
      this.teamList.handleRelease(x, y);
   }

   public void handleDrag(int x, int y) {
      this.teamList.handleDrag(x, y);
   }

   public boolean isVisible() {
      return this.finished;
   }
}
