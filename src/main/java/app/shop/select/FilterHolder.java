/*
 * Registers the filter with the loader before sending byte 41, so the handler is in place before
 * the request goes out. A send failure is only printed.
 */
package app.shop.select;

import app.game2.GameMain;

// FilterHolder — создаёт SelectedItemFilter и запускает загрузку через GameMain.loader.
class FilterHolder {
   public SelectedItemFilter filter;
   final ItemListPanel owner;

   public FilterHolder(ItemListPanel owner) {
      this.owner = owner;
      this.filter = new SelectedItemFilter(this);
      GameMain.loader.registerHandler(this.filter);

      try {
         GameMain.loader.sendByte((byte) 41);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
