/*
 * Badge made of an icon and a number, one per reward amount in TaskRewardBar.
 */
package app.quest;

import app.ui.digits.PercentDigitText;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class RewardCountLabel extends BaseView {
   final TaskRewardBar owner;
   private Image icon;
   private PercentDigitText countText;

   public RewardCountLabel(TaskRewardBar owner, Image icon, int count) {
      this.owner = owner;
      this.icon = icon;
      this.countText = new PercentDigitText(String.valueOf(count));
      int x = this.anchorX;
      int y = this.anchorY;
      // Width is the icon width plus a 4-pixel gap plus the text span. For example, a 20-pixel
      // icon and 30-pixel text give 54. Height is fixed at 24.
      int iconWidth = icon.getWidth() + 4;
      this.setBounds(x, y, this.countText.getSpan() + iconWidth, 24, this.align);
   }

   @Override
   public void paint(Graphics g) {
      // The icon is drawn at x with anchor 6, and the number at the left edge with anchor 10.
      g.drawImage(this.icon, this.getX(), this.getDrawY(), 6);
      this.countText.setPosition(this.getLeft(), this.getDrawY(), 10);
      this.countText.paint(g);
   }

   @Override
   protected void onDestroy() {
      // Only the digit text is released here, not the icon image.
      if (this.countText != null) {
         this.countText.releaseResources();
      }

   }
}
