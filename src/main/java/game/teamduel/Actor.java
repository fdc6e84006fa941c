package game.teamduel;

import app.ui.contract.Widget;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

/**
 * Challenge tab: the teams the player can challenge. The request for that list is unknown, so the
 * list stays empty and the tab shows at once.
 */
public class Actor extends BaseView implements Widget {
   private ChallengeScreen teamList;

   public Actor(TeamMainScreen screen, int x, int y, int width, int height, int anchor) {
      this.setBounds(x, y, width, height, anchor);
      this.teamList = new ChallengeScreen(this, this.getDrawX(), this.getTop() + 98, 876, 356, 17);
   }

   public void handlePress(int x, int y) {
      if (this.teamList.containsTouch(x, y)) {
         this.teamList.handlePress(x, y);
      }

   }

   public void paint(Graphics g) {
      this.teamList.paint(g);
   }

   public void handleRelease(int x, int y) {
      this.teamList.handleRelease(x, y);
   }

   public void handleDrag(int x, int y) {
      this.teamList.handleDrag(x, y);
   }

   public boolean isVisible() {
      return true;
   }
}
