/*
 * Scrolling grid of mail item slots with a scroll bar. A press picks a slot, and a release on that
 * same slot forwards its item to the panel's listener. A drag past the hasMovedPast threshold
 * cancels the pick. The scroll bar is drawn only when the grid has items, on the side chosen by
 * reversed.
 */
package app.ui.mailbox;

import app.model.item.Item;
import app.game.ProgressBar;
import app.ui.itemslot.ItemSlot;
import app.ui.layout.GridList;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;

class MailList extends GridList {
	final MailListPanel owner;
   private ItemSlot selectedItem;
   private boolean reversed;
   private ProgressBar scrollBar;

public MailList(MailListPanel listPanel,  int bSend, int bInbox, boolean width) {
      super(bSend, bInbox);
      this.owner = listPanel;
      // A list that is not compact sits at the panel's right edge, so its scroll bar goes left.
      this.reversed = !width;
      super.setGapX(4);
      super.setGapY(12);
      // The bar's size argument is the list's getY() minus 24.
      this.scrollBar = new ProgressBar(this.getY() - 24);
   }

   @Override
   public void handlePress(int px, int py) {
      super.handlePress(px, py);
      // A slot is picked only when isScrolling() reports true after super.handlePress has run.
      if(this.isScrolling()) {
         this.selectedItem = (ItemSlot)this.itemAt(px, py);
         if(this.selectedItem != null) {
            this.selectedItem.setSelected(true);
         }
      }

   }

   /**
    * Does nothing when the panel has no listener set.
    */
   public void forwardMail(Item mail) {
      if(this.owner.parent != null) {
         this.owner.parent.onMailSelected(mail);
      }

   }

   @Override
   public void paint(Graphics g) {
      super.paint(g);
      if(!this.isEmpty()) {
         if(this.reversed) {
            this.scrollBar.setPosition(this.getX() - 2, this.getDrawY(), 3);
         } else {
            this.scrollBar.setPosition(this.getLeft() + 2, this.getDrawY(), 3);
         }

         // The bar is fed the list top, the first slot's top, the content height, the list's
         // getY() and the current scroll offset, so it must be updated on each paint.
         this.scrollBar.updateBar(this.getTop(), this.firstItem().getTop(), this.contentHeight(), this.getY(), this.getScrollOffset());
         this.scrollBar.paint(g);
      }

   }

   @Override
   public void handleRelease(int px, int py) {
      super.handleRelease(px, py);
      if(this.selectedItem != null) {
         // The mail is forwarded only if the release lands on the same still-selected slot that was
         // pressed. Clearing selectedItem afterwards makes the next check skip.
         if(this.selectedItem.isSelected() && this.selectedItem.containsTouch(px, py)) {
            SoundEffects.playSound((byte)4, 1);
            this.selectedItem.setSelected(false);
            this.forwardMail(this.selectedItem.getItem());
            this.selectedItem = null;
         }

         if(this.selectedItem != null) {
            this.selectedItem.setSelected(false);
         }
      }

   }

   @Override
   public void handleDrag(int px, int py) {
      super.handleDrag(px, py);
      // a drag cancels the pending selection
      if(this.hasMovedPast(py) && this.selectedItem != null) {
         this.selectedItem.setSelected(false);
         this.selectedItem = null;
      }

      if(this.isScrolling()) {
         // The bar's timer restarts on every drag step while the list is scrolling.
         this.scrollBar.startTimer();
      }

   }
}
