/*
 * Scrollable mail screen built from four panels placed in the ScrollPanel's top, footer, side and
 * trail slots, plus a close button and a reply button. setMailData passes the same Mail to the
 * attachment, sender and timestamp panels; the title bar is not bound to it. The two Action fields
 * are only stored here, package-visible for other classes to read.
 */
package app.mail.ui;

import app.model.mail.Mail;
import game.command.Action;
import app.shop.select.ScrollPanel;

public class ComposeScreen extends ScrollPanel {
   private MailInfoPanel titleBar;
   private AttachmentPanel attachmentPanel;
   private SenderPanel bodyPanel;
   private TimestampPanel footerPanel;
   private Mail mailData;
   Action recipientRow;
   Action subjectRow;

   public ComposeScreen() {
      super(480);
      this.titleBar = new MailInfoPanel(this);
      this.attachmentPanel = new AttachmentPanel(this);
      this.bodyPanel = new SenderPanel(this);
      this.footerPanel = new TimestampPanel(this);
      this.setTopWidget(this.titleBar);
      this.setFooterWidget(this.attachmentPanel);
      this.setSideWidget(this.bodyPanel);
      this.setTrailWidget(this.footerPanel);
      this.addItem(new MailCloseButton(this));
      this.addItem(new MailReplyButton(this));
   }

   public void setRecipientRow(Action recipientRow) {
      this.recipientRow = recipientRow;
   }

   public void setMailData(Mail mail) {
      this.mailData = mail;
      this.attachmentPanel.setMailData(mail);
      this.bodyPanel.bindSender(mail);
      this.footerPanel.bindTimestamp(mail);
   }

   public void setSubjectRow(Action subjectRow) {
      this.subjectRow = subjectRow;
   }
}
