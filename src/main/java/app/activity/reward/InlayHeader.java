/*
 * Title bar of the inlay window: a thumbtack image followed by the white title text, sized to fit
 * both.
 */
package app.activity.reward;

import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;

class InlayHeader extends BaseView {
   final InlayWindow owner;
   private ImageWidget pin = new ImageWidget(loadBitmap("thumbtack.png", 6));
   private StyledText title = new StyledText(GameUtil.FONT_28_STYLE3, "镶嵌宝石");

   public InlayHeader(InlayWindow owner) {
      super();
      this.owner = owner;
      this.title.setBaseColor(16777215);
      // Width is the title width plus the pin width plus 16. The field initialisers have already
      // run, so both widgets exist here.
      this.setBounds(this.anchorX, this.anchorY, this.title.getSpan() + (this.pin.getSpan() + 16), this.title.getY(), this.align);
   }

   @Override
   public void paint(Graphics g) {
      this.pin.setPosition(this.getX(), this.getDrawY() + 4, 36);
      this.pin.paint(g);
      this.title.setPosition(this.getLeft(), this.getDrawY(), 10);
      this.title.paint(g);
   }
}
