/*
 * Horizontal strip of a mail's attachment cells, drawn under a title image. loadAttachments builds
 * the scroll box from the mail's items, and until it runs, painting and input skip the box. A
 * press selects the cell under the touch. A release on that same, still-selected cell opens an
 * AttachmentDialog, and the dialog later reaches back into scrollBox once the item is collected.
 */
package app.mail.ui;

import app.model.item.Item;
import app.model.mail.Mail;
import app.game2.GameMain;
import app.ui.layout.BaseView;
import app.ui.layout.HorizontalSnapList;
import app.ui.layout.ImageWidget;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;

class AttachmentList extends BaseView {
	final AttachmentPanel owner;
   /**
    * Package-visible so that AttachResponseHandler can remove a collected cell and shrink the box.
    */
   HorizontalSnapList scrollBox;
   private ImageWidget titleImage;
   private ImageWidget stripImage;
   /**
    * The cell picked by the last press, held until the matching release.
    */
   private MailPropCell selectedSlot;
   private int slotWidth;

   public AttachmentList(AttachmentPanel attachmentPanel) {
		this.owner = attachmentPanel;
      this.slotWidth = 96;
      this.setBounds(this.anchorX, this.anchorY, attachmentPanel.getSpan(), 144, this.align);
      this.stripImage = new ImageWidget(loadBitmap("name_strip.png", 5));
      this.titleImage = new ImageWidget(loadBitmap("word_title_attachment.png", 7));
   }

   @Override
   public void handlePress(int px, int py) {
      if(this.scrollBox != null && this.scrollBox.containsTouch(px, py)) {
         this.scrollBox.handlePress(px, py);
         MailPropCell cell = (MailPropCell)this.scrollBox.findChildAt(px, py);
         if(cell != null) {
            cell.setSelected(true);
            this.selectedSlot = cell;
         }
      }

   }

   public void loadAttachments(Mail mailData) {
      Item[] attachments = mailData.getItems();
      // The box is as wide as its cells, capped at the view span minus 48. With span 400, three
      // items give min(352, 288) = 288 and five give min(352, 480) = 352; a mail with no items
      // gives width 0.
      this.scrollBox = new HorizontalSnapList(Math.min(this.getSpan() - 48, attachments.length * this.slotWidth), 120);

      for(int i = 0; i < attachments.length; ++i) {
         MailPropCell cell = new MailPropCell(this, attachments[i]);
         this.scrollBox.appendItem(cell);
      }

   }

   @Override
   public void paint(Graphics g) {
      this.stripImage.setPosition(this.getX() - 24, this.getTop(), 20);
      this.stripImage.paint(g);
      this.titleImage.setPosition(this.stripImage.getX() + 24, this.stripImage.getDrawY(), 6);
      this.titleImage.paint(g);
      if(this.scrollBox != null) {
         this.scrollBox.setPosition(this.stripImage.getX() + 24, this.stripImage.getBottom() + 8, 20);
         this.scrollBox.paint(g);
      }

   }

   @Override
   public void handleRelease(int px, int py) {
      if(this.scrollBox != null) {
         this.scrollBox.handleRelease(px, py);
         // When hasChildAt(px) is true the pending cell is forgotten, so this release opens no
         // dialog.
         if(this.scrollBox.hasChildAt(px)) {
            this.selectedSlot = null;
         }
      }

      if(this.selectedSlot != null) {
         // A dialog needs both a still-selected cell and a release inside that cell; the cell is
         // deselected afterwards in either case.
         if(this.selectedSlot.isSelected() && this.selectedSlot.containsTouch(px, py)) {
            SoundEffects.playSound((byte)4, 1);
            GameMain.switchScene(new AttachmentDialog(this, this.selectedSlot));
         }

         this.selectedSlot.setSelected(false);
      }

   }

   @Override
   public void handleDrag(int px, int py) {
      if(this.scrollBox != null) {
         this.scrollBox.handleDrag(px, py);
      }

   }
}
