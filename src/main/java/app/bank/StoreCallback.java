/*
 * Tab action that passes a store tap to the menu's current listener when it runs.
 */
package app.bank;

import game.command.Action;

class StoreCallback implements Action {
   final StorageMenu menu;

   StoreCallback(StorageMenu menu) {
      this.menu = menu;
   }

   public void execute() {
      this.menu.listener.onStore();
   }
}
