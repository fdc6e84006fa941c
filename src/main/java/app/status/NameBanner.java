package app.status;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.StyledText;
import effect.EffectInfo;
import game.ColorValue;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;

public class NameBanner extends BaseView
{
   private ImageWidget stripImage = new ImageWidget(loadBitmap("name_strip.png", 5));
   /**
    * Black until setInfo runs, so paint works before any info arrives; clear restores the same
    * black.
    */
   private ColorValue colorValue = new ColorValue(0, 0, 0);
   private StyledText titleLabel;

   public NameBanner()
   {
      setBounds(anchorX, anchorY, stripImage.getSpan(), stripImage.getY(), align);
   }

   public void setInfo(EffectInfo info)
   {
      colorValue = new ColorValue(info.getRed(), info.getGreen(), info.getBlue());
      titleLabel = new StyledText(Font.getFont(0, 1, 22), info.getName());
      // 16777215 is 0xFFFFFF, white.
      titleLabel.setBaseColor(16777215);
   }

   @Override
   public void paint(Graphics graphics)
   {
      stripImage.setPosition(getX(), getTop(), 20);
      stripImage.paint(graphics);
      colorValue.setPosition(getX() + 32, getBottom() - colorValue.getY(), 20);
      colorValue.paint(graphics);
      // Null before setInfo and after clear; the strip and swatch still draw without a title.
      if (titleLabel != null)
      {
         titleLabel.setPosition(getX() + 60, getDrawY(), 6);
         titleLabel.paint(graphics);
      }
   }

   public void clear()
   {
      colorValue = new ColorValue(0, 0, 0);
      titleLabel = null;
   }
}
