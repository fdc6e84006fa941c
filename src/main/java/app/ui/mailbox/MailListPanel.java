/*
 * Panel that places a MailList above a MailHeader, with one compact flag given to both to choose
 * their layout. addMail and removeMail edit the list, and the header setters pass straight
 * through. The listener stored in parent is read by MailList.forwardMail whenever a slot is
 * tapped.
 */
package app.ui.mailbox;

import app.event.MailSelectListener;
import app.model.item.Item;
import app.ui.itemslot.ItemSlot;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

import java.util.Vector;

public class MailListPanel extends BaseView {
   private MailList list;
   private MailHeader header;
   MailSelectListener parent;
   private boolean compact;

   public MailListPanel(boolean bCompClient) {
	  this.compact = bCompClient;
      // 280 and 288 go to GridList's constructor, and compact becomes MailList's last argument,
      // which sets its reversed flag.
      this.list = new MailList(this, 280, 288, bCompClient);
      this.header = new MailHeader(this, bCompClient);
      // The height is the list's getY() plus the header's getY() minus 8.
      this.setBounds(this.anchorX, this.anchorY, this.header.getSpan(), this.list.getY() + this.header.getY() - 8, this.align);
   }

   public void removeMail(int mailID) {
      // Linear search by item id. Only the first match is removed, and the loop breaks because
      // removal shifts later indices. An id with no match changes nothing.
      for(int i = 0; i < this.list.getCount(); ++i) {
         ItemSlot slot = (ItemSlot)this.list.getItem(i);
         if(slot.getItem().getId() == mailID) {
            this.list.removeItem(slot);
            break;
         }
      }

   }

   @Override
   public void handlePress(int px, int py) {
      if(this.list.containsTouch(px, py)) {
    	  this.list.handlePress(px, py);
      }

   }

   public void setListener(MailSelectListener listener) {
	  this.parent = listener;
   }

   public void addMail(Item item) {
      ItemSlot slot = new ItemSlot();
      slot.setItem(item);
      this.list.addItem(slot);
   }

   public void setTitle(String name) {
      this.header.setName(name);
   }

   public void setConfirmed(boolean bConfirmed) {
      this.header.setConfirmed(bConfirmed);
   }

   @Override
   public void paint(Graphics g) {
	  if(this.compact){
		  this.list.setPosition(this.getX(), this.getTop(), 20);
	  }else{
		  // Compact lists anchor at getX() with 20, others at getLeft() with 24; either way the
		  // header is then centred at the panel bottom.
		  this.list.setPosition(this.getLeft(), this.getTop(), 24);
	  }
	  
      this.list.paint(g);
      this.header.setPosition(this.getDrawX(), this.getBottom(), 33);
      this.header.paint(g);
   }

   public void setCount(int newCount) {
      this.header.setCount(newCount);
   }

   @Override
   public void handleRelease(int px, int py) {
      this.list.handleRelease(px, py);
   }

   @Override
   public void handleDrag(int px, int py) {
      this.list.handleDrag(px, py);
   }

   @Override
   public boolean containsTouch(int px, int py) {
      // A touch counts if it hits the list or the header, though handlePress forwards only touches
      // that hit the list.
      return this.list.containsTouch(px, py) || this.header.containsTouch(px, py);
   }

   public Vector getMails() {
      // Returns the list's own children Vector, holding ItemSlot entries.
      return this.list.getChildren();
   }
}
