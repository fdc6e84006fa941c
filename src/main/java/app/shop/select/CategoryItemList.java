/*
 * Category list for ItemListPanel. Selecting a tab refills the panel's grid with one ItemCell per
 * item in the filter queue whose index equals the tab's position among the children.
 */
package app.shop.select;

import app.model.item.Item;
import app.ui.layout.BaseView;
import java.util.Vector;

class CategoryItemList extends CategoryTabs {
   final ItemListPanel panel;

   public CategoryItemList(ItemListPanel panel, int width, int height) {
      super(width, height);
      this.panel = panel;
   }

   @Override
   public void onCategorySelected(CountLabel tab) {
      // The first cell is saved before the grid is cleared, so the new cells are placed from the
      // same spot. If the grid is empty before or after the refill, no placement happens.
      BaseView first;
      if (!this.panel.itemGrid.isEmpty()) {
         first = this.panel.itemGrid.firstItem();
      } else {
         first = null;
      }

      this.panel.itemGrid.clear();
      Vector items;
      int count = (items = this.panel.filterHolder.filter.getQueue(this.indexOfChild(tab))).size();

      for (int i = 0; i < count; ++i) {
         ItemCell cell = new ItemCell(this.panel, (Item) items.elementAt(i), this.panel.itemBackground);
         this.panel.itemGrid.addItem(cell);
      }

      if (first != null && !this.panel.itemGrid.isEmpty()) {
         this.panel.itemGrid.placeItems(first.getX(), first.getTop(), 20);
      }

   }
}
