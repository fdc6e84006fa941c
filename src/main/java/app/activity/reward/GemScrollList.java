/*
 * Grid of item slots that records a pressed slot and, if the finger lifts on that same slot, opens
 * the inlay confirmation through its owner panel. A drag that moves far enough drops the pending
 * slot, so scrolling does not confirm an item. A bar object is refreshed from the scroll state on
 * each paint, and its timer is restarted while scrolling.
 */
package app.activity.reward;

import app.ui.itemslot.ItemSlot;
import app.model.item.Item;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;
import app.game.ProgressBar;
import app.ui.layout.GridList;

class GemScrollList extends GridList {
   /**
    * Slot pressed but not yet released; null when nothing is pending.
    */
   private ItemSlot selected;
   final GemListPanel owner;
   private ProgressBar drawer;

   public GemScrollList(GemListPanel owner, int width, int height) {
      super(width, height);
      this.owner = owner;
      super.setGapX(8);
      super.setGapY(24);
      // Sized from the list's getY() less 24.
      this.drawer = new ProgressBar(this.getY() - 24);
   }

   @Override
   public void handlePress(int x, int y) {
      super.handlePress(x, y);
      // A slot is recorded only when isScrolling() is true after the base class has handled the
      // press; itemAt may give null for a press between slots.
      if(this.isScrolling()) {
         this.selected = (ItemSlot)this.itemAt(x, y);
         if(this.selected != null) {
            this.selected.setSelected(true);
         }
      }

   }

   public void addGem(Item item) {
      ItemSlot slot = new ItemSlot();
      slot.setItem(item);
      this.addItem(slot);
   }

   @Override
   public void paint(Graphics g) {
      super.paint(g);
      // Skipped for an empty list because updateBar reads firstItem().
      if(!this.isEmpty()) {
         this.drawer.setPosition(this.getLeft(), this.getDrawY(), 3);
         this.drawer.updateBar(this.getTop(), this.firstItem().getTop(), this.contentHeight(), this.getY(), this.getScrollOffset());
         this.drawer.paint(g);
      }

   }

   @Override
   public void handleRelease(int x, int y) {
      super.handleRelease(x, y);
      // A disabled slot never opens the dialog, and a release outside the pressed slot keeps it
      // pending.
      if(this.selected != null && this.selected.isEnabled() && this.selected.containsTouch(x, y)) {
         SoundEffects.playSound((byte)4, 1);
         this.selected.setSelected(false);
         this.owner.openConfirm(this.selected.getItem());
         this.selected = null;
      }

   }

   @Override
   public void handleDrag(int x, int y) {
      super.handleDrag(x, y);
      // a drag cancels the pending selection
      if(this.hasMovedPast(y) && this.selected != null) {
         this.selected.setSelected(false);
         this.selected = null;
      }

      if(this.isScrolling()) {
         this.drawer.startTimer();
      }

   }
}
