/*
 * Tab action that passes an extract tap to the menu's current listener when it runs.
 */
package app.bank;

import game.command.Action;

class ExtractCallback implements Action {
   final StorageMenu menu;

   ExtractCallback(StorageMenu menu) {
      this.menu = menu;
   }

   public void execute() {
      this.menu.listener.onExtract();
   }
}
