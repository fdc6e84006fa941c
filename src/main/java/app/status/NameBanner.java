/*
 * Paints a fixed name strip with a colour swatch and an item name. setInfo fills both from an
 * Equipment, clear goes back to a plain black swatch with no name, and paint skips the name until
 * setInfo has run.
 */
package app.status;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.StyledText;
import app.model.data.Equipment;
import app.ui.layout.ColorBlock;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;

public class NameBanner extends BaseView
{
   private ImageWidget stripImage = new ImageWidget(loadBitmap("name_strip.png", 5));
   private ColorBlock colorValue = new ColorBlock(24, 24, 0xFF000000);
   private StyledText titleLabel;

   public NameBanner()
   {
      // The size comes from the strip image alone, so a long name does not change the bounds.
      setBounds(anchorX, anchorY, stripImage.getSpan(), stripImage.getY(), align);
   }

   public void setInfo(Equipment info)
   {
      // ORing in 0xFF000000 fills the top byte whatever getColor returns, so 0x336699 becomes
      // 0xFF336699.
      colorValue = new ColorBlock(24, 24, 0xFF000000 | info.getColor());
      titleLabel = new StyledText(Font.getFont(0, 1, 22), info.getName());
      titleLabel.setBaseColor(16777215);
   }

   @Override
   public void paint(Graphics graphics)
   {
      stripImage.setPosition(getX(), getTop(), 20);
      stripImage.paint(graphics);
      colorValue.setPosition(getX() + 32, getBottom() - colorValue.getY(), 20);
      colorValue.paint(graphics);
      if (titleLabel != null)
      {
         titleLabel.setPosition(getX() + 60, getDrawY(), 6);
         titleLabel.paint(graphics);
      }
   }

   public void clear()
   {
      colorValue = new ColorBlock(24, 24, 0xFF000000);
      titleLabel = null;
   }
}
