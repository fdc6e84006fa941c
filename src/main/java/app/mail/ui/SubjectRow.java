/*
 * Subject row: a theme icon, an underline and the subject text. editSubject opens an InputDialog
 * prefilled with the current subject, and SubjectInputListener stores the replacement in
 * subjectLabel. getSubject returns "" while no subject is set. The row has no press handler of its
 * own, so editing starts only when another class calls editSubject.
 */
package app.mail.ui;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.StyledText;
import audio.SoundEffects;
import dialog.InputDialog;
import platform.ui.graphics.Graphics;
import moveber.game.R;

class SubjectRow extends BaseView {
	final MailContentPanel owner;
   private ImageWidget lineIcon;
   private ImageWidget wordThemeIcon;
   StyledText subjectLabel;

   public SubjectRow(MailContentPanel logger) {
	  this.owner = logger;
      this.setBounds(this.anchorX, this.anchorY, logger.getSpan(), 28, this.align);
      this.wordThemeIcon = new ImageWidget(loadBitmap("word_theme.png", 7));
      this.lineIcon = new ImageWidget(loadBitmap("line5.png", 5));
   }

   @Override
   public void paint(Graphics g) {
      this.wordThemeIcon.setPosition(this.getX() + 24, this.getDrawY(), 3);
      this.wordThemeIcon.paint(g);
      // The line starts 16 past the icon's getLeft, and the text sits 16 past the line's X at the
      // icon's vertical position.
      this.lineIcon.setPosition(this.wordThemeIcon.getLeft() + 16, this.getBottom(), 36);
      this.lineIcon.paint(g);
      if(this.subjectLabel != null) {
         this.subjectLabel.setPosition(this.lineIcon.getX() + 16, this.wordThemeIcon.getDrawY(), 6);
         this.subjectLabel.paint(g);
      }

   }

   public String getSubject() {
      return this.subjectLabel == null?"":this.subjectLabel.getText();
   }

   public void editSubject() {
      SoundEffects.playSound((byte)4, 1);
      String previousText = "";
      if(this.subjectLabel != null) {
         previousText = this.subjectLabel.getText();
      }

      // When subjectLabel is still null, the dialog opens with an empty prefill.
      new InputDialog(previousText, "输入主题的内容", R.layout.mailinput, R.id.mailEditText, 10, new SubjectInputListener(this));
   }
}
