/*
 * Stacks a mail's theme panel, item panel and attachment list vertically, each 8 below the one
 * above. setMailData feeds all three the same Mail. Only the attachment list receives touch input.
 * ConfirmButton and DetailButton read mailData through the dialog, list and panel owner chain to
 * get the mail id.
 */
package app.mail.ui;

import app.model.mail.Mail;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

class AttachmentPanel extends BaseView {
	final ComposeScreen owner;
   private MailThemePanel listView;
   private MailItemPanel scrollArea;
   private AttachmentList attachList;
   Mail mailData;

   public AttachmentPanel(ComposeScreen screen) {
      this.owner = screen;
      this.setBounds(this.anchorX, this.anchorY, screen.getSpan() - 64, 312, this.align);
     this.listView = new MailThemePanel(this);
      this.scrollArea = new MailItemPanel(this);
      this.attachList = new AttachmentList(this);
   }

   @Override
   public void handlePress(int px, int py) {
      // A press is accepted only inside the list. Release and drag are forwarded without a bounds
      // check, so a gesture that began in the list still finishes there.
      if(this.attachList.containsTouch(px, py)) {
    	  this.attachList.handlePress(px, py);
      }

   }

   /**
    * Must run before any attachment is tapped, because it sets mailData and creates the list's
    * scroll box.
    */
   public void setMailData(Mail mail) {
      this.mailData = mail;
      this.listView.bindMail(mail);
      this.scrollArea.bindMail(mail);
      this.attachList.loadAttachments(mail);
   }

   @Override
   public void paint(Graphics g) {
      this.listView.setPosition(this.getX(), this.getTop(), 20);
      this.listView.paint(g);
      this.scrollArea.setPosition(this.listView.getX(), this.listView.getBottom() + 8, 20);
      this.scrollArea.paint(g);
      this.attachList.setPosition(this.scrollArea.getX(), this.scrollArea.getBottom() + 8, 20);
      this.attachList.paint(g);
   }

   @Override
   public void handleRelease(int px, int py) {
      this.attachList.handleRelease(px, py);
   }

   @Override
   public void handleDrag(int px, int py) {
      this.attachList.handleDrag(px, py);
   }
}
