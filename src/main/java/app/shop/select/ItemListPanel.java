/*
 * Places the category list (252 px wide) with the 400 px item grid to its right, both as tall as
 * the 360 px panel. Creating the FilterHolder starts the item load. When the load ends,
 * refreshCategories sets the tab counts and selects a tab, which fills the grid. A press goes to
 * whichever child is under it, while release and drag go to both children.
 */
package app.shop.select;

import app.ui.layout.BaseView;
import app.ui.effect.Highlight;
import platform.ui.graphics.Graphics;

/**
 * Category tabs with the item grid beside them. One Highlight is shared by every cell.
 */
class ItemListPanel extends BaseView {
   Highlight itemBackground;
   final ItemSelectWindow window;
   private CategoryItemList categoryList;
   ItemGrid itemGrid;
   FilterHolder filterHolder;

   public ItemListPanel(ItemSelectWindow window) {
      this.window = window;
      this.setBounds(this.anchorX, this.anchorY, window.getSpan(), 360, this.align);
      this.itemBackground = new Highlight(88, 120);
      this.categoryList = new CategoryItemList(this, 252, this.getY());
      this.itemGrid = new ItemGrid(this, 400, this.getY());
      // Created after the list and the grid, which the filter's onLoaded reaches through
      // refreshCategories.
      this.filterHolder = new FilterHolder(this);
   }

   void refreshCategories(FilterHolder holder) {
      this.categoryList.updateCounts(holder.filter);
      // Called after updateCounts, so the grid is filled from queues that already have the
      // exclusions removed.
      this.categoryList.ensureSelection();
   }

   @Override
   public void handlePress(int x, int y) {
      if (this.categoryList.containsTouch(x, y)) {
         this.categoryList.handlePress(x, y);
      } else if (this.itemGrid.containsTouch(x, y)) {
         this.itemGrid.handlePress(x, y);
      }

   }

   @Override
   public void paint(Graphics graphics) {
      this.categoryList.setPosition(this.getX(), this.getTop(), 20);
      this.categoryList.paint(graphics);
      this.itemGrid.setPosition(this.categoryList.getLeft(), this.getTop(), 20);
      this.itemGrid.paint(graphics);
   }

   @Override
   public void handleRelease(int x, int y) {
      this.categoryList.handleRelease(x, y);
      this.itemGrid.handleRelease(x, y);
   }

   @Override
   public void handleDrag(int x, int y) {
      this.categoryList.handleDrag(x, y);
      this.itemGrid.handleDrag(x, y);
   }

   public ItemCell getSelectedCell() {
      return this.itemGrid.getSelectedCell();
   }

   public boolean hasSelectedItem() {
      // Reports whether the filter has loaded, and false while there is no holder.
      return this.filterHolder == null ? false : this.filterHolder.filter.isLoaded();
   }
}
