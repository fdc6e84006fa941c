/*
 * Minus button of an AmountPicker. It draws its icon one pixel right and down while pressed. On
 * activation it lowers the picker's amount by one, never going below minAmount, and then notifies
 * the picker.
 */
package app.shop.select;

import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class AmountMinusButton extends AbstractToggle {
   final AmountPicker owner;
   private Image icon;

   public AmountMinusButton(AmountPicker picker) {
      this.owner = picker;
      this.icon = this.loadBitmap("amount_minus.png", 5);
      this.setBounds(this.anchorX, this.anchorY, this.icon.getWidth(), this.icon.getHeight(), this.align);
   }

   @Override
   public void paint(Graphics g) {
      if (this.isSelected()) {
         g.drawImage(this.icon, this.getDrawX() + 1, this.getDrawY() + 1, 3);
      } else {
         g.drawImage(this.icon, this.getDrawX(), this.getDrawY(), 3);
      }

   }

   @Override
   public void activate() {
      // An amount at or below the minimum is set to minAmount rather than decremented. For
      // example, with min 1: 3 becomes 2, 1 stays 1, and 0 becomes 1.
      if (this.owner.amount > this.owner.minAmount) {
         --this.owner.amount;
      } else {
         this.owner.amount = this.owner.minAmount;
      }

      this.owner.onValueChange();
   }
}
