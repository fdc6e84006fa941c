/*
 * Divider row drawn under a mail list, showing a money icon with a count, a confirmation status
 * and a name. The outgoing flag picks one of two layouts. The setters only store values, which
 * appear on the next paint.
 */
package app.ui.mailbox;

import app.ui.digits.PercentDigitText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class MailHeader extends BaseView {
	final MailListPanel owner;
   private ImageWidget iconMoney;
   private ImageWidget iconLine;
   private PercentDigitText countLabel;
   private StyledText nameLabel;
   private StyledText statusLabel;
   /**
    * Kept as an int and turned into text on every paint, so setCount never touches countLabel.
    */
   private int count;
   private boolean outgoing;

   public MailHeader(MailListPanel panel, boolean b) {
	  this.owner = panel;
      this.outgoing = b;
      this.iconLine = new ImageWidget(loadBitmap("line11.png", 5));
      this.iconMoney = new ImageWidget(loadBitmap("icon_money.png", 6));
      this.countLabel = new PercentDigitText("0");
      this.statusLabel = new StyledText(GameUtil.FONT_22, "未确认");
      this.statusLabel.setBaseColor(16777215);
      this.nameLabel = new StyledText(GameUtil.FONT_22, "");
      this.nameLabel.setBaseColor(16777215);
      this.setBounds(this.anchorX, this.anchorY, 420, 72, this.align);
   }

   public void setCount(int count) {
      this.count = count;
   }

   public void setName(String title) {
      this.nameLabel.setText(title);
   }

   public void setConfirmed(boolean bConfirmed) {
      if(bConfirmed) {
         this.statusLabel.setText("已确认");
         this.statusLabel.setBaseColor('\uff00');
      } else {
         this.statusLabel.setText("未确认");
         this.statusLabel.setBaseColor(16777215);
      }

   }

   @Override
   public void paint(Graphics g) {
      this.iconLine.setPosition(this.getDrawX(), this.getDrawY(), 3);
      this.iconLine.paint(g);
      // The two branches mirror each other. The icon and status use getLeft() minus 16 and 24 in
      // one branch and getX() plus 16 and 24 in the other, while the name goes to the opposite
      // side at 128. The count goes next to the icon, 16 beyond the icon's inner side.
      if(this.outgoing) {
         this.iconMoney.setPosition(this.getLeft() - 16, this.iconLine.getTop() - 2, 40);
         this.iconMoney.paint(g);
         this.countLabel.setTextAt(String.valueOf(this.count), this.iconMoney.getX() - 16, this.iconMoney.getDrawY(), 10);
         this.countLabel.paint(g);
         this.statusLabel.setPosition(this.getLeft() - 24, this.iconLine.getBottom() + 4, 24);
         this.statusLabel.paint(g);
         this.nameLabel.setPosition(this.getX() + 128, this.iconLine.getBottom() + 4, 17);
         this.nameLabel.paint(g);
      } else {
         this.iconMoney.setPosition(this.getX() + 16, this.iconLine.getTop() - 2, 36);
         this.iconMoney.paint(g);
         this.countLabel.setTextAt(String.valueOf(this.count), this.iconMoney.getLeft() + 16, this.iconMoney.getDrawY(), 6);
         this.countLabel.paint(g);
         this.statusLabel.setPosition(this.getX() + 24, this.iconLine.getBottom() + 4, 20);
         this.statusLabel.paint(g);
         this.nameLabel.setPosition(this.getLeft() - 128, this.iconLine.getBottom() + 4, 17);
         this.nameLabel.paint(g);
      }

   }

   @Override
   protected void onDestroy() {
      // countLabel is the only child released here.
      if(this.countLabel != null) {
         this.countLabel.releaseResources();
      }

   }
}
