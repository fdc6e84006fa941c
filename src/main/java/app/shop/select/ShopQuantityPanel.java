/*
 * Header row of an AmountDialog: a shop icon followed by a hint text. Its bounds are the icon
 * width plus the text span plus 16 pixels, at the icon's height. setMode rebuilds the hint for
 * buying (0) or selling (1) and recomputes the bounds, because the two texts can differ in width;
 * other values keep the current hint.
 */
package app.shop.select;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class ShopQuantityPanel extends BaseView {
   final AmountDialog owner;
   private Image icon = this.loadBitmap("icon_shop.png", 6);
   private StyledText inputHint = new StyledText(GameUtil.FONT_28_STYLE3, " · 输入购买数量");

   public ShopQuantityPanel(AmountDialog dialog) {
      this.owner = dialog;
      this.inputHint.setBaseColor(16777215);
      this.setBounds(this.anchorX, this.anchorY, this.icon.getWidth() + this.inputHint.getSpan() + 16, this.icon.getHeight(), this.align);
   }

   public void setMode(int modeIndex) {
      switch(modeIndex) {
      case 0:
         this.inputHint = new StyledText(GameUtil.FONT_28_STYLE3, " · 输入购买数量");
         this.inputHint.setBaseColor(16777215);
         this.setBounds(this.anchorX, this.anchorY, this.icon.getWidth() + this.inputHint.getSpan() + 16, this.icon.getHeight(), this.align);
         break;
      case 1:
         this.inputHint = new StyledText(GameUtil.FONT_28_STYLE3, " · 输入出售数量");
         this.inputHint.setBaseColor(16777215);
         this.setBounds(this.anchorX, this.anchorY, this.icon.getWidth() + this.inputHint.getSpan() + 16, this.icon.getHeight(), this.align);
      }

   }

   @Override
   public void paint(Graphics g) {
      // The icon is drawn at getX(), and the text at getLeft() on the same draw line.
      g.drawImage(this.icon, this.getX(), this.getDrawY(), 6);
      this.inputHint.setPosition(this.getLeft(), this.getDrawY(), 10);
      this.inputHint.paint(g);
   }
}
