/*
 * Amount picker for the split window: on release, value change and move it rewrites the owner's
 * count label as the chosen amount over the stack size.
 */
package app.shop.select;

import app.model.item.Item;

class AmountCounter extends AmountPicker {
   final SplitItemWindow owner;
   private Item item;

   public AmountCounter(SplitItemWindow owner, Item item) {
      this.owner = owner;
      // Passes 1 and count minus 1 to the picker, so a stack of 5 gives 1 and 4.
      super(1, item.getCount() - 1);
      this.item = item;
   }

   @Override
   public void onRelease() {
      // Choosing 3 from a stack of 5 gives the label 3/5.
      String countLabel = String.valueOf(this.getAmount()) + "/" + this.item.getCount();
      this.owner.countText.setText(countLabel);
   }

   @Override
   public void onValueChange() {
      String countLabel = String.valueOf(this.getAmount()) + "/" + this.item.getCount();
      this.owner.countText.setText(countLabel);
   }

   @Override
   public void onMove() {
      String countLabel = String.valueOf(this.getAmount()) + "/" + this.item.getCount();
      this.owner.countText.setText(countLabel);
   }
}
