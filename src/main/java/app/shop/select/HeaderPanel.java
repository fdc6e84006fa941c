/*
 * Title row of the item select window: a thumbtack icon followed by a white title text. Its width
 * is 16 plus the icon span plus the title span, and its height is taken from the title.
 */
package app.shop.select;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class HeaderPanel extends BaseView {
   private ImageWidget pinIcon;
   final ItemSelectWindow window;
   private StyledText title;

   public HeaderPanel(ItemSelectWindow window) {
      this.pinIcon = new ImageWidget(this.loadBitmap("thumbtack.png", 6));
      this.title = new StyledText(GameUtil.FONT_28_STYLE3, "选择物品");
      this.window = window;
      this.title.setBaseColor(16777215);
      this.setBounds(this.anchorX, this.anchorY, 16 + this.pinIcon.getSpan() + this.title.getSpan(),
            this.title.getY(), this.align);
   }

   @Override
   public void paint(Graphics graphics) {
      // The icon is drawn 4 px lower than the title.
      this.pinIcon.setPosition(this.getX(), this.getDrawY() + 4, 36);
      this.pinIcon.paint(graphics);
      this.title.setPosition(this.getLeft(), this.getDrawY(), 10);
      this.title.paint(graphics);
   }
}
