package game.teamduel;

import app.game.ProgressBar;
import app.game2.GameMain;
import app.ui.layout.BaseView;
import app.ui.layout.VerticalSnapList;
import app.ui.tiles.TiledBar;
import game.contest.ui.PlayerData;
import game.contest.ui.PlayerRow;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * Scrolling list of teams, one PlayerRow each, with a scroll bar. Releasing on the pressed row asks
 * to challenge that team.
 */
class ChallengeScreen extends VerticalSnapList {
   /**
    * The tab the list sits in. The challenge dialog is centred on it.
    */
   final BaseView view;
   private Image rowBackground;
   private PlayerRow selected;
   private ProgressBar scrollBar;

   ChallengeScreen(BaseView view, int x, int y, int width, int height, int anchor) {
      super(x, y, width, height, anchor);
      this.view = view;
      this.scrollBar = new ProgressBar(this.getY() - 24);
      // One 860-wide row image is shared by every row, as in TeamListView.
      this.rowBackground = (new TiledBar(this.loadBitmap("rect7.png", 5), 860)).getImage();
   }

   /**
    * Replaces the rows with these teams.
    */
   void showAll(PlayerData[] players) {
      this.clearChildren();
      this.selected = null;
      for(int i = 0; i < players.length; ++i) {
         this.appendChild(new PlayerRow(this.rowBackground, players[i]));
      }

   }

   /**
    * The wins (mode 1 of TeamInfoRequest) are shown in the same list as all teams.
    */
   void showWins(PlayerData[] players) {
      this.showAll(players);
   }

   /**
    * The losses (mode 2 of TeamInfoRequest) are shown in the same list as all teams.
    */
   void showLosses(PlayerData[] players) {
      this.showAll(players);
   }

   public void handlePress(int x, int y) {
      super.handlePress(x, y);
      if (this.isTouched()) {
         this.selected = (PlayerRow)this.findChildAt(x, y);
         if (this.selected != null) {
            this.selected.setPressed(true);
         }
      }

   }

   public void paint(Graphics g) {
      super.paint(g);
      // The scroll bar reads the first row's position, so it is drawn only when there are rows.
      if (!this.isEmpty()) {
         this.scrollBar.setPosition(this.getLeft(), this.getDrawY(), 3);
         this.scrollBar.updateBar(this.getTop(), this.getFirstChild().getTop(), this.getContentHeight(), this.getY(), this.getScrollOffset());
         this.scrollBar.paint(g);
      }

   }

   public void handleRelease(int x, int y) {
      super.handleRelease(x, y);
      if (this.selected != null) {
         if (this.selected.isPressed() && this.selected.containsTouch(x, y)) {
            GameMain.switchScene(new TeamChallengeDialog(this, this.selected));
         }

         this.selected.setPressed(false);
         this.selected = null;
      }
   }

   public void handleDrag(int x, int y) {
      super.handleDrag(x, y);
      // A drag cancels the press so that scrolling does not open the dialog.
      if (this.isDragged(y) && this.selected != null) {
         this.selected.setPressed(false);
         this.selected = null;
      }

      if (this.isTouched()) {
         this.scrollBar.startTimer();
      }

   }
}
