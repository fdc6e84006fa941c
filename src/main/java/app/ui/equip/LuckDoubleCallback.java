package app.ui.equip;

import game.action.Action;

class LuckDoubleCallback implements Action {
   final LuckDoubleButton owner;

   LuckDoubleCallback(LuckDoubleButton owner) {
      this.owner = owner;
   }

   @Override
   public void perform() {
      // Reinitializes the destiny screen's rune details through the button.
      this.owner.owner.runeInfo.initController();
   }
}
