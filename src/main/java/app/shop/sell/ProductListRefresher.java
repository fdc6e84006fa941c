/*
 * Refills the sell list when a category tab is picked. It leaves multi-select first, because the
 * pool holds the cells that are about to be cleared. It then builds one ProductCell per item in
 * the queue for the tab's index and moves the new cells to where the old first cell stood.
 */
package app.shop.sell;

import app.shop.select.CategoryTabs;
import app.shop.select.CountLabel;
import app.model.item.Item;
import app.ui.layout.BaseView;

import java.util.Vector;

class ProductListRefresher extends CategoryTabs {
   final ShopScreen panel;
   public ProductListRefresher(ShopScreen shop, int x, int y, int width, int height, int anchor) {
      super(x, y, width, height, anchor);
      panel = shop;
   }
   @Override
   public void onCategorySelected(CountLabel label) {
      if(panel.buttonListener != null) {
         panel.buttonListener.exitMultiSelect();
      }

      // Remember the first cell so the list keeps its scroll position after refilling.
      BaseView previousFirst = null;
      if(!panel.rightList.isEmpty()) {
         previousFirst = panel.rightList.firstItem();
      }

      panel.rightList.clear();
      // The tab's position among this widget's children is used as the category index into the
      // loaded queues.
      int category = this.indexOfChild(label);
      Vector items = panel.inventory.refreshTask.getQueue(category);
      int i = 0;
      while(i < items.size()) {
         Item item = (Item)items.elementAt(i);
         ProductCell cell = new ProductCell(panel);
         cell.setItem(item);
         panel.rightList.addItem(cell);
         ++i;
      }

      if(previousFirst != null) {
         // When the new category has no items, there is nothing to place.
         if(!panel.rightList.isEmpty()) {
            int x = previousFirst.getX();
            int top = previousFirst.getTop();
            panel.rightList.placeItems(x, top, 20);
         }
      }

   }
}
