/*
 * Listener UseAction attaches to the RepairPanel for subtype 70. When run, it resets MainPanel's
 * pending ItemActionPanel if one is set.
 */
package app.shop.select;

import game.command.Action;

class UseRecallCallback implements Action {
   final UseAction owner;

   UseRecallCallback(UseAction action) {
      this.owner = action;
   }

   @Override
   public void execute() {
      if (this.owner.owner.owner.owner.pendingDialog != null) {
         this.owner.owner.owner.owner.pendingDialog.reset();
      }

   }
}
