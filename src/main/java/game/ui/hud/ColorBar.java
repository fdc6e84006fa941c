package game.ui.hud;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.shop.TextUtil;
import app.model.AttributeNames;
import app.model.item.Item;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * Item name on a rect11 background, coloured by the item's quality.
 */
public class ColorBar extends BaseView {
   private Image rect = this.loadBitmap("rect11.png", 5);
   private StyledText nameText;
   private int defaultColor;

   public ColorBar(Item item) {
      // Long text gets the smaller font
      if(TextUtil.stringWidth(item.getName()) > 11) {
         this.nameText = new StyledText(GameUtil.FONT_12, item.getName());
      } else {
         this.nameText = new StyledText(GameUtil.FONT_16, item.getName());
      }

      // The quality colour is kept so that setHighlight(false) can restore it after
      // highlighting.
      this.defaultColor = AttributeNames.getQualityColor(item.getQuality());
      this.nameText.setBaseColor(this.defaultColor);
      this.setBounds(this.anchorX, this.anchorY, this.rect.getWidth(), this.rect.getHeight(), this.align);
   }

   @Override
   public void paint(Graphics g) {
      g.drawImage(this.rect, this.getDrawX(), this.getDrawY(), 3);
      this.nameText.setPosition(this.getDrawX(), this.getDrawY(), 3);
      this.nameText.paint(g);
   }

   public void setHighlight(boolean enabled) {
      // true switches to one fixed highlight colour, and false restores the attribute colour.
      this.nameText.setBaseColor(enabled?16763955:this.defaultColor);
   }
}
