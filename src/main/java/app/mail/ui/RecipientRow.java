/*
 * Recipient row: a "to" icon followed by the recipient name. A row built with a null title is
 * editable: a press opens an InputDialog, and its RecipientInputListener writes the name into
 * owner.title and replaces recipientLabel. A row built with a name shows that name and ignores
 * presses.
 */
package app.mail.ui;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import audio.SoundEffects;
import dialog.InputDialog;
import platform.ui.graphics.Graphics;
import moveber.game.R;

class RecipientRow extends BaseView {
	final MailWindow owner;
   /**
    * Null until a name is known; while null, paint draws only the icon.
    */
   StyledText recipientLabel;
   private ImageWidget toIcon;
   private boolean emptyRecipient;

   public RecipientRow(MailWindow window, String title) {
      this.owner = window;
      this.setBounds(this.anchorX, this.anchorY, 160, 24, this.align);
      this.toIcon = new ImageWidget(loadBitmap("word_to.png", 7));
      // the recipient can only be edited when none was given
      this.emptyRecipient = title == null;
      if(!this.emptyRecipient) {
    	  recipientLabel = new StyledText(GameUtil.FONT_20, title);
    	  recipientLabel.setBaseColor(16777215);
      }

   }

   @Override
   public void handlePress(int px, int py) {
      // emptyRecipient is never reset, so a typed name can be replaced by pressing the row again.
      if(this.emptyRecipient) {
         SoundEffects.playSound((byte)4, 1);
         new InputDialog("输入收件人的名称", R.layout.mailinput, R.id.mailEditText, 15, new RecipientInputListener(this));
      }

   }

   @Override
   public void paint(Graphics g) {
      this.toIcon.setPosition(this.getX(), this.getDrawY(), 6);
      this.toIcon.paint(g);
      if(this.recipientLabel != null) {
    	  this.recipientLabel.setPosition(this.toIcon.getLeft() + 24, this.toIcon.getDrawY(), 6);
    	  this.recipientLabel.paint(g);
      }

   }
}
