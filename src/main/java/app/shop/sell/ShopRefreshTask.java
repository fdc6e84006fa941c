/*
 * Item table loaded in reply to ShopViewHolder's request; once loaded, it hands the holder to its
 * sell screen's applyInventory.
 */
package app.shop.sell;

import app.data2.ItemTable;

class ShopRefreshTask extends ItemTable {
   final ShopViewHolder holder;
   ShopRefreshTask(ShopViewHolder holder) {
      super();
      this.holder = holder;
   }
   @Override
   protected void onLoaded() {
      holder.panel.applyInventory(holder);
   }
}
