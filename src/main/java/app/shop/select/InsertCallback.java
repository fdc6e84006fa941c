/*
 * Listener for the InlayScreen opened by InsertAction. When run, it resets the MainPanel's pending
 * ItemActionPanel, if one is set, reaching it through the owner chain.
 */
package app.shop.select;

import game.command.Action;

class InsertCallback implements Action {
   final InsertAction owner;

   InsertCallback(InsertAction action) {
      this.owner = action;
   }

   @Override
   public void execute() {
      if (this.owner.owner.owner.owner.pendingDialog != null) {
         this.owner.owner.owner.owner.pendingDialog.reset();
      }

   }
}
