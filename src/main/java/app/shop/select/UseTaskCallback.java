/*
 * Listener UseAction attaches to the ItemLookupWindow. When run, it resets MainPanel's pending
 * ItemActionPanel if one is set.
 */
package app.shop.select;

import game.command.Action;

class UseTaskCallback implements Action {
   final UseAction owner;

   UseTaskCallback(UseAction action) {
      this.owner = action;
   }

   @Override
   public void execute() {
      if (this.owner.owner.owner.owner.pendingDialog != null) {
         this.owner.owner.owner.owner.pendingDialog.reset();
      }

   }
}
