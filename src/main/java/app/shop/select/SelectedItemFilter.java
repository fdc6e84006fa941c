/*
 * Item table that, once loaded, removes from all six queues each item whose id matches an item in
 * the dialog's exclusion list, then asks ItemListPanel to refresh its tabs. Matches are looked for
 * in queue 5, and only the first match per excluded item is removed. The refresh runs even when
 * nothing is excluded or queue 5 is empty.
 */
package app.shop.select;

import app.data2.ItemTable;
import app.model.item.Item;
import java.util.Vector;

class SelectedItemFilter extends ItemTable {
   final FilterHolder holder;

   SelectedItemFilter(FilterHolder holder) {
      this.holder = holder;
   }

   @Override
   protected void onLoaded() {
      Vector all = this.getQueue(5);
      if (this.holder.owner.window.owner.items != null && !this.holder.owner.window.owner.items.isEmpty()
            && !all.isEmpty()) {
         for (int i = 0; i < this.holder.owner.window.owner.items.size(); ++i) {
            Item excluded = (Item) this.holder.owner.window.owner.items.elementAt(i);

            for (int j = 0; j < all.size(); ++j) {
               Item candidate;
               if ((candidate = (Item) all.elementAt(j)).getId() == excluded.getId()) {
                  this.getQueue(0).remove(candidate);
                  this.getQueue(1).remove(candidate);
                  this.getQueue(2).remove(candidate);
                  this.getQueue(3).remove(candidate);
                  this.getQueue(4).remove(candidate);
                  this.getQueue(5).remove(candidate);
                  break;
               }
            }
         }
      }

      this.holder.owner.refreshCategories(this.holder);
   }
}
