package app.bank;

import app.action.Action;

class ExtractCallback implements Action {
   final StorageMenu menu;

   ExtractCallback(StorageMenu menu) {
      this.menu = menu;
   }

   /**
    * Reads listener at tap time, so setListener must run before any tap.
    */
   public void run() {
      this.menu.listener.onExtract();
   }
}
