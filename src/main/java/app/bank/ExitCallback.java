/*
 * Tab action that passes an exit tap to the menu's current listener when it runs.
 */
package app.bank;

import game.command.Action;

class ExitCallback implements Action {
   final StorageMenu menu;

   ExitCallback(StorageMenu menu) {
      this.menu = menu;
   }

   public void execute() {
      // The listener is read at call time, so it must be set before this tab can fire.
      this.menu.listener.onExit();
   }
}
