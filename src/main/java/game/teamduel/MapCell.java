package game.teamduel;

import app.ui.contract.Widget;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

/**
 * Plunder tab: the teams listed by the reply to TeamInfoRequest, each of which can be challenged.
 * It reports visible once that reply has filled the list.
 */
public class MapCell extends BaseView implements Widget {
   /**
    * The id TeamInfoRequest asks the team list for; nothing sets it, so it is 0.
    */
   int targetId;
   ChallengeScreen resultList;
   private TeamInfoRequest request;

   public MapCell(TeamMainScreen screen, int x, int y, int width, int height, int anchor) {
      this.setBounds(x, y, width, height, anchor);
      // Made before the request, because the reply fills it.
      this.resultList = new ChallengeScreen(this, this.getDrawX(), this.getTop() + 98, 876, 356, 17);
      this.request = new TeamInfoRequest(this, 0);
   }

   public void handlePress(int x, int y) {
      if (this.resultList.containsTouch(x, y)) {
         this.resultList.handlePress(x, y);
      }

   }

   public void paint(Graphics g) {
      this.resultList.paint(g);
   }

   public void handleRelease(int x, int y) {
      this.resultList.handleRelease(x, y);
   }

   public void handleDrag(int x, int y) {
      this.resultList.handleDrag(x, y);
   }

   public boolean isVisible() {
      return this.request.loaded;
   }
}
