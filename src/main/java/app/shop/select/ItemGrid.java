/*
 * Scrolling grid of ItemCells, with a ProgressBar used as the scroll indicator. A press marks the
 * cell under the finger as pressed. A release over that cell highlights it on the first tap; if it
 * is already highlighted, the release opens the item by switching to an ItemLoader scene for its
 * id. Moving past the drag threshold drops the pressed state, so scrolling never counts as a tap.
 */
package app.shop.select;

import app.game.ProgressBar;
import app.game2.GameMain;
import app.item.request.ItemListRequest;
import app.item2.ItemLoader;
import app.model.item.Item;
import app.ui.layout.GridList;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;

public class ItemGrid extends GridList {
   final ItemListPanel panel;
   /**
    * Last pressed cell. It stays set after release, and getSelectedCell hands it to ConfirmButton.
    */
   private ItemCell selectedCell;
   private ProgressBar scrollBar;

   public ItemGrid(ItemListPanel panel, int width, int height) {
      super(width, height);
      this.panel = panel;
      super.setGapX(2);
      this.scrollBar = new ProgressBar(this.getY() - 24);
   }

   @Override
   public void handlePress(int x, int y) {
      super.handlePress(x, y);
      if (this.containsTouch(x, y)) {
         ItemCell cell = (ItemCell) this.itemAt(x, y);
         // The previous cell loses its pressed state even when the press hits no cell, but the
         // field keeps pointing at it.
         if (this.selectedCell != null) {
            this.selectedCell.setSelected(false);
         }

         if (cell != null) {
            this.selectedCell = cell;
            this.selectedCell.setSelected(true);
         }
      }

   }

   @Override
   public void paint(Graphics graphics) {
      super.paint(graphics);
      if (!this.isEmpty()) {
         this.scrollBar.setPosition(this.getLeft(), this.getDrawY(), 3);
         // Drawn only when the grid has at least one cell, because it reads firstItem().
         this.scrollBar.updateBar(this.getTop(), this.firstItem().getTop(), this.contentHeight(), this.getY(),
               this.getScrollOffset());
         this.scrollBar.paint(graphics);
      }

   }

   @Override
   public void handleRelease(int x, int y) {
      super.handleRelease(x, y);
      if (this.selectedCell != null) {
         int count;
         if (this.selectedCell.isSelected() && this.selectedCell.containsTouch(x, y)) {
            SoundEffects.playSound((byte) 4, 1);
            // First tap: clears the highlight on every cell, then marks this one.
            if (!this.selectedCell.isHighlighted()) {
               count = this.getCount();

               for (int i = 0; i < count; ++i) {
                  ((ItemCell) this.getItem(i)).setHighlighted(false);
               }

               this.selectedCell.setHighlighted(true);
            } else {
               this.dispatchItemAction(this.selectedCell.getItem());
            }
         }

         // The pressed state is cleared on every release, tap or not.
         this.selectedCell.setSelected(false);
      }

   }

   @Override
   public void handleDrag(int x, int y) {
      super.handleDrag(x, y);
      if (this.hasMovedPast(y) && this.selectedCell != null) {
         this.selectedCell.setSelected(false);
      }

      // Restarts the bar's timer while the grid is scrolling.
      if (this.isScrolling()) {
         this.scrollBar.startTimer();
      }

   }

   /**
    * Builds a list request from the item's id and switches to a scene that loads it.
    */
   private void dispatchItemAction(Item item) {
      ItemListRequest request = new ItemListRequest(item.getId());
      ItemLoader loader = new ItemLoader(request);
      GameMain.switchScene(loader);
   }

   public ItemCell getSelectedCell() {
      return this.selectedCell;
   }
}
