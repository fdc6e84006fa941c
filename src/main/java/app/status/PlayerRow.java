/*
 * Shows one ItemInfoEffect as a row made of a coloured name, a star row for its first value, an
 * icon chosen by its amount, and a divider line. The constructor builds every part once; paint
 * only positions and draws them.
 */
package app.status;

import app.item.effect.ItemInfoEffect;
import app.shop.select.StarRow;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.model.AttributeNames;
import platform.ui.graphics.Graphics;

class PlayerRow extends BaseView
{
   final MessageWindow owner;
   private StyledText nameLabel;
   private StarRow stars;
   private ImageWidget icon;
   private ImageWidget dividerImage;

   public PlayerRow(MessageWindow owner, ItemInfoEffect entry)
   {
      this.owner = owner;
      // Only an entry whose getThird() is 1 and whose getSecond() is 7 gets the quality name
      // appended and the shared highlight colour; every other entry is coloured by its quality.
      if (entry.getThird() == 1 && entry.getSecond() == 7)
      {
         nameLabel = new StyledText(
               GameUtil.FONT_20, entry.describe() + AttributeNames.getQualityName(entry.getFirst()));
         nameLabel.setBaseColor(AttributeNames.getHighlightColor());
      }
      else
      {
         nameLabel = new StyledText(GameUtil.FONT_20, entry.describe());
         nameLabel.setBaseColor(AttributeNames.getQualityColor(entry.getFirst()));
      }
      stars = new StarRow(entry.getFirst());
      // The icon file is named after the amount, so an amount of 12 loads "12.png".
      icon = new ImageWidget(loadBitmap(entry.getAmount() + ".png", 2));
      dividerImage = new ImageWidget(loadBitmap("line6.png", 5));
      // The width is the divider's span plus 48 pixels, and the height is fixed at 40.
      setBounds(anchorX, anchorY, dividerImage.getSpan() + 48, 40, align);
   }

   @Override
   public void paint(Graphics graphics)
   {
      dividerImage.setPosition(getDrawX(), getBottom(), 33);
      dividerImage.paint(graphics);
      icon.setPosition(getX() + 24, getBottom() + 6, 33);
      icon.paint(graphics);
      nameLabel.setPosition(dividerImage.getDrawX(), dividerImage.getTop() - 2, 33);
      nameLabel.paint(graphics);
      if (stars != null)
      {
         stars.setPosition(getLeft() - 16, nameLabel.getBottom() - 12, 3);
         stars.paint(graphics);
      }
   }

   @Override
   protected void onDestroy()
   {
      if (dividerImage != null)
      {
         dividerImage.releaseResources();
      }
      if (icon != null)
      {
         icon.releaseResources();
      }
   }
}
