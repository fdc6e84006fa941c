/*
 * Label showing an item's name in its quality colour followed by its level, such as the name then
 * " Lv.12" for level 12, with bounds fitted to the text.
 */
package app.activity.reward;

import app.model.AttributeNames;
import app.model.item.Item;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;

class InlayTitleLabel extends BaseView {
   final InlayWindow owner;
   private StyledText nameLabel;

   public InlayTitleLabel(InlayWindow owner, Item item) {
      super();
      this.owner = owner;
      StringBuilder text = (new StringBuilder()).append('¤').append(AttributeNames.getColorCode(item.getQuality())).append(item.getName()).append(" Lv.").append(item.getLevel());
      this.nameLabel = new StyledText(GameUtil.FONT_22, text.toString());
      this.nameLabel.setBaseColor(16777215);
      // Bounds take the text's own width, with its getY() as height, so the label is exactly as
      // large as its text.
      this.setBounds(this.anchorX, this.anchorY, this.nameLabel.getSpan(), this.nameLabel.getY(), this.align);
   }

   @Override
   public void paint(Graphics g) {
      this.nameLabel.setPosition(this.getDrawX(), this.getDrawY(), 3);
      this.nameLabel.paint(g);
   }
}
