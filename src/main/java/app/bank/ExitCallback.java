package app.bank;

import app.action.Action;

class ExitCallback implements Action {
   final StorageMenu menu;

   ExitCallback(StorageMenu menu) {
      this.menu = menu;
   }

   /**
    * Reads listener at tap time, so setListener must run before any tap.
    */
   public void run() {
      this.menu.listener.onExit();
   }
}
