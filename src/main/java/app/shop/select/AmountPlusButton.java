/*
 * Toggle that raises its picker's amount by one, held at the picker's maximum, and draws itself
 * offset while selected.
 */
package app.shop.select;

import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Image;
import platform.ui.graphics.Graphics;

class AmountPlusButton extends AbstractToggle {
   final AmountPicker owner;
   private Image plusImage = this.loadBitmap("amount_plus.png", 5);

   public AmountPlusButton(AmountPicker owner) {
      this.owner = owner;
      this.setBounds(this.anchorX, this.anchorY, this.plusImage.getWidth(), this.plusImage.getHeight(), this.align);
   }

   @Override
   public void paint(Graphics g) {
      if(this.isSelected()) {
         // While selected the image is drawn 1 pixel right and down from its rest position.
         g.drawImage(this.plusImage, this.getDrawX() + 1, this.getDrawY() + 1, 3);
      } else {
         g.drawImage(this.plusImage, this.getDrawX(), this.getDrawY(), 3);
      }

   }

   @Override
   public void activate() {
      // With a maximum of 4, amount 3 becomes 4, while 4 stays 4; an amount above the maximum is
      // pulled back to it.
      if(this.owner.amount < this.owner.maxAmount) {
         ++this.owner.amount;
      } else {
         this.owner.amount = this.owner.maxAmount;
      }

      // The owner is told after every press, even when the amount did not change.
      this.owner.onValueChange();
   }
}
