/*
 * Asks for the sell screen's item list when it is constructed. It registers a ShopRefreshTask with
 * the loader and only then sends byte 41, so the handler is in place before any reply can arrive.
 */
package app.shop.sell;

import app.game2.GameMain;

class ShopViewHolder {
   final ShopScreen panel;
   public ShopRefreshTask refreshTask;
   public ShopViewHolder(ShopScreen shop) {
      super();
      panel = shop;
      ShopRefreshTask task = new ShopRefreshTask(this);
      refreshTask = task;
      GameMain.loader.registerHandler(refreshTask);
      try {
         GameMain.loader.sendByte((byte) 41);
      } catch(Exception e) {
         // A failed send is only logged, and the task stays registered.
         e.printStackTrace();
      }

   }
}
