/*
 * Header row that draws a thumbtack icon next to a title text.
 */
package app.mail.ui;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class ComposeTitle extends BaseView {
	final MailWindow owner;
   private ImageWidget thumbtackIcon;
   private StyledText titleLabel;

   public ComposeTitle(MailWindow window) {
      this.thumbtackIcon = new ImageWidget(loadBitmap("thumbtack.png", 6));
      this.titleLabel = new StyledText(GameUtil.FONT_28_STYLE3, "撰写邮件");
	this.owner = window;
      this.titleLabel.setBaseColor(16777215);
      // The width is the icon span + 16 + the text span, leaving a 16 gap between them; the height
      // is taken from the text label's getY().
      this.setBounds(this.anchorX, this.anchorY, this.thumbtackIcon.getSpan() + 16 + this.titleLabel.getSpan(), this.titleLabel.getY(), this.align);
   }

   @Override
   public void paint(Graphics g) {
      this.thumbtackIcon.setPosition(this.getX(), this.getDrawY() + 4, 36);
      this.thumbtackIcon.paint(g);
      this.titleLabel.setPosition(this.getLeft(), this.getDrawY(), 10);
      this.titleLabel.paint(g);
   }
}
