/*
 * Scrolling list of RankRow entries for RankPanel, with one shared tiled row background and a
 * ProgressBar scroll indicator. A press selects the row under the point. The selection is cleared
 * when that row is released on or when the gesture becomes a drag, so at most one row is
 * highlighted.
 */
package game.teamduel;

import app.game.ProgressBar;
import app.ui.layout.VerticalSnapList;
import app.ui.tiles.TiledBar;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import game.contest.ui.ContestData;
import game.contest.ui.RankRow;

class TeamListView extends VerticalSnapList {
   private Image rowBackground;
   private RankRow selected;
   final RankPanel owner;
   private ProgressBar scrollBar;

   public TeamListView(RankPanel owner, int x, int y, int width, int height, int anchor) {
      super(x, y, width, height, anchor);
      this.scrollBar = new ProgressBar(this.getY() - 24);
      // One background image, tiled to width 860, is built once and shared by every row.
      this.rowBackground = (new TiledBar(this.loadBitmap("rect7.png", 5), 860)).getImage();
      this.owner = owner;
   }

   private void clearSelection() {
   }

   public void handlePress(int x, int y) {
      super.handlePress(x, y);
      if (this.isTouched()) {
         // A row is selected only when the base list registered the press as a touch.
         this.selected = (RankRow)this.findChildAt(x, y);
         if (this.selected != null) {
            this.selected.setSelected(true);
         }
      }

   }

   public void addTeam(ContestData team) {
      super.appendChild(new RankRow(this.rowBackground, team));
   }

   public void paint(Graphics g) {
      super.paint(g);
      if (!this.isEmpty()) {
         this.scrollBar.setPosition(this.getLeft(), this.getDrawY(), 3);
         // The isEmpty check above guards this call, because getFirstChild supplies the content
         // top.
         this.scrollBar.updateBar(this.getTop(), this.getFirstChild().getTop(), this.getContentHeight(), this.getY(), this.getScrollOffset());
         this.scrollBar.paint(g);
      }

   }

   public void handleRelease(int x, int y) {
      super.handleRelease(x, y);
      if (this.selected != null) {
         // Deselects only if the row is still selected and the release falls inside it.
         if (this.selected.isSelected() && this.selected.containsTouch(x, y)) {
            this.selected.setSelected(false);
            this.clearSelection();
            this.selected = null;
         }

      }
   }

   public void handleDrag(int x, int y) {
      super.handleDrag(x, y);
      // Once the press turns into a drag, the highlight is dropped so scrolling does not leave a
      // row selected.
      if (this.isDragged(y) && this.selected != null) {
         this.selected.setSelected(false);
         this.selected = null;
      }

      if (this.isTouched()) {
         // A touch during a drag starts the scroll bar's timer.
         this.scrollBar.startTimer();
      }

   }
}
