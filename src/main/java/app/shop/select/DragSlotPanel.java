/*
 * Grid list of Slot items that reports a tap on a slot through onItemDropped and paints a
 * ProgressBar that follows the scroll position. A press remembers the slot under the touch.
 * Dragging past the movement threshold drops that slot, while a release still inside the selected
 * slot hands it to the subclass.
 */
package app.shop.select;

import app.game.ProgressBar;
import app.ui.layout.GridList;
import audio.SoundEffects;
import game.slot.Slot;
import platform.ui.graphics.Graphics;

public abstract class DragSlotPanel extends GridList {
   private Slot pressedItem;
   /**
    * Field initializers run after the GridList constructor, so getY() here already reflects the y
    * passed to super; the bar sits 24 pixels above it.
    */
   private ProgressBar dragIndicator = new ProgressBar(this.getY() - 24);

   public DragSlotPanel(int x, int y, int width, int height, int align) {
      super(x, y, width, height, align);
   }

   @Override
   public void handlePress(int x, int y) {
      super.handlePress(x, y);
      // A slot is picked up only while isScrolling() is true. itemAt may return null over a gap,
      // in which case nothing is selected.
      if (this.isScrolling()) {
         this.pressedItem = (Slot)this.itemAt(x, y);
         if (this.pressedItem != null) {
            this.pressedItem.setSelected(true);
         }
      }

   }

   protected abstract void onItemDropped(Slot slot);

   @Override
   public void paint(Graphics g) {
      super.paint(g);
      // Skipped on an empty list because the bar's geometry needs firstItem().
      if (!this.isEmpty()) {
         this.dragIndicator.setPosition(this.getLeft(), this.getDrawY(), 3);
         this.dragIndicator.updateBar(this.getTop(), this.firstItem().getTop(), this.contentHeight(), this.getY(), this.getScrollOffset());
         this.dragIndicator.paint(g);
      }
   }

   @Override
   public void handleRelease(int x, int y) {
      super.handleRelease(x, y);
      // The slot is delivered only if it is still pressed and the release is still inside it.
      // Otherwise it is just deselected and stays referenced.
      if (this.pressedItem != null) {
         if (this.pressedItem.isSelected() && this.pressedItem.containsTouch(x, y)) {
            SoundEffects.playSound((byte)4, 1);
            this.pressedItem.setSelected(false);
            this.onItemDropped(this.pressedItem);
            // Cleared after delivery so the following null check does not touch the delivered slot
            // again.
            this.pressedItem = null;
         }

         if (this.pressedItem != null) {
            this.pressedItem.setSelected(false);
         }
      }

   }

   @Override
   public void handleDrag(int x, int y) {
      super.handleDrag(x, y);
      // Once the drag moves past the threshold, the pending slot is released, so a scroll gesture
      // never delivers a slot.
      if (this.hasMovedPast(y) && this.pressedItem != null) {
         this.pressedItem.setSelected(false);
         this.pressedItem = null;
      }

      if (this.isScrolling()) {
         this.dragIndicator.startTimer();
      }

   }
}
