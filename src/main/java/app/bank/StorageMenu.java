/*
 * Bottom tab bar for the bank. Tabs 0, 1 and 4 get store, extract and exit actions and icons.
 * Slots 2 and 3 get no image and no action here.
 */
package app.bank;

import app.ui.bottombar.TabBar;
import platform.ui.graphics.Image;

public class StorageMenu extends TabBar {
   /**
    * The tab actions read this field each time they run, so it must be set before any tab fires.
    */
   BankListener listener;

   public StorageMenu() {
      this.tabs[0].setListener(new StoreCallback(this));
      this.tabs[1].setListener(new ExtractCallback(this));
      this.tabs[4].setListener(new ExitCallback(this));
   }

   public void setListener(BankListener listener) {
      this.listener = listener;
   }

   protected Image[] loadTabImages() {
      Image[] icons = new Image[5];
      icons[0] = this.loadBitmap("function_icon_storage.png",5);
      icons[1] = this.loadBitmap("function_icon_extract.png",5);
      icons[4] = this.loadBitmap("function_icon_exit.png",5);
      return icons;
   }
}
