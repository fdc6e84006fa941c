/*
 * Close listener UseAction attaches to the MercenaryPanel. When run, it resets MainPanel's pending
 * ItemActionPanel if one is set.
 */
package app.shop.select;

import game.command.Action;

class UseTradeCallback implements Action {
   final UseAction owner;

   UseTradeCallback(UseAction action) {
      this.owner = action;
   }

   @Override
   public void execute() {
      if (this.owner.owner.owner.owner.pendingDialog != null) {
         this.owner.owner.owner.owner.pendingDialog.reset();
      }

   }
}
