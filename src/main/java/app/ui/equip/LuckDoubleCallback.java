/*
 * Run by the shop dialog. It reaches the destiny screen through the button and resets its info
 * panel's controller.
 */
package app.ui.equip;

import game.command.Action;

class LuckDoubleCallback implements Action {
   final LuckDoubleButton owner;

   LuckDoubleCallback(LuckDoubleButton owner) {
      this.owner = owner;
   }

   @Override
   public void execute() {
      this.owner.owner.runeInfo.initController();
   }
}
