/*
 * Listener UseAction attaches to the RepairMethodDialog. When run, it resets MainPanel's pending
 * ItemActionPanel if one is set.
 */
package app.shop.select;

import game.command.Action;

class UseShopCallback implements Action {
   final UseAction owner;

   UseShopCallback(UseAction action) {
      this.owner = action;
   }

   @Override
   public void execute() {
      if (this.owner.owner.owner.owner.pendingDialog != null) {
         this.owner.owner.owner.owner.pendingDialog.reset();
      }

   }
}
