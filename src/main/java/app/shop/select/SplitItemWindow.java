/*
 * Content of the split popup: an AmountCounter, its amount/count label, and confirm and cancel
 * buttons. The children share the item and label through package fields: AmountCounter rewrites
 * countText, and SplitConfirmButton reads item and amountCounter. Buttons act on press then
 * release; a press only selects, and a release over the same selected button activates it.
 */
package app.shop.select;

import app.ui.layout.BaseView;
import app.model.item.Item;
import app.ui.digits.HexText;
import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Graphics;

class SplitItemWindow extends BaseView {
   final MainPanel owner;
   Item item;
   AmountCounter amountCounter;
   HexText countText;
   private AbstractToggle confirmButton;
   private AbstractToggle cancelButton;

   public SplitItemWindow(MainPanel owner, Item item) {
      this.owner = owner;
      this.item = item;
      this.amountCounter = new AmountCounter(this, item);
      // The label starts from the counter's initial amount; after that, AmountCounter keeps it
      // current.
      String countLabel = this.amountCounter.getAmount() + "/" + item.getCount();
      this.countText = new HexText(countLabel);
      this.confirmButton = new SplitConfirmButton(this);
      this.cancelButton = new SplitCancelButton(this);
      this.setBounds(this.anchorX, this.anchorY, 670, 96, this.align);
   }

   @Override
   public void handlePress(int x, int y) {
      // Hit tests run in a fixed order (counter, cancel, confirm), so where areas overlap the
      // earlier one takes the press.
      if(this.amountCounter.containsTouch(x, y)) {
         this.amountCounter.handlePress(x, y);
      } else if(this.cancelButton.containsTouch(x, y)) {
         this.cancelButton.setSelected(true);
      } else if(this.confirmButton.containsTouch(x, y)) {
         this.confirmButton.setSelected(true);
      }

   }

   @Override
   public void paint(Graphics g) {
      this.amountCounter.setPosition(this.getX(), this.getBottom(), 36);
      this.amountCounter.paint(g);
      // The label sits 96 pixels left of the counter's left edge and 8 pixels above its top;
      // confirm sits 24 pixels left of cancel's x.
      this.countText.setPosition(this.amountCounter.getLeft() - 96, this.amountCounter.getTop() - 8, 40);
      this.countText.paint(g);
      this.cancelButton.setPosition(this.getLeft(), this.getDrawY(), 10);
      this.cancelButton.paint(g);
      this.confirmButton.setPosition(this.cancelButton.getX() - 24, this.cancelButton.getDrawY(), 10);
      this.confirmButton.paint(g);
   }

   @Override
   public void handleRelease(int x, int y) {
      // The counter gets every release, even one that started on a button.
      this.amountCounter.handleRelease(x, y);
      if(this.cancelButton.isSelected() && this.cancelButton.containsTouch(x, y)) {
         this.cancelButton.activate();
      } else if(this.confirmButton.isSelected() && this.confirmButton.containsTouch(x, y)) {
         this.confirmButton.activate();
      }

      // Both selections are cleared after every release, so a press that slides off a button and
      // is released elsewhere does nothing.
      this.confirmButton.setSelected(false);
      this.cancelButton.setSelected(false);
   }

   @Override
   public void handleDrag(int x, int y) {
      this.amountCounter.handleDrag(x, y);
   }

   @Override
   protected void onDestroy() {
      if(this.amountCounter != null) {
         this.amountCounter.releaseResources();
      }

      if(this.countText != null) {
         this.countText.releaseResources();
      }

      if(this.confirmButton != null) {
         this.confirmButton.releaseResources();
      }

      if(this.cancelButton != null) {
         this.cancelButton.releaseResources();
      }

   }
}
