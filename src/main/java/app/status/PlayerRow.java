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
   private StyledText nameLabel2;
   private StarRow avatar;
   private ImageWidget avatarFrame;
   private ImageWidget dividerImage;

   public PlayerRow(MessageWindow owner, ItemInfoEffect entry)
   {
      this.owner = owner;
      // Only entries whose third value is 1 and second is 7 get the attribute suffix and the
      // highlight colour; others are coloured by their first value.
      if (entry.getThird() == 1 && entry.getSecond() == 7)
      {
         nameLabel2 = new StyledText(
               GameUtil.FONT_20, entry.describe() + AttributeNames.getQualityName(entry.getFirst()));
         nameLabel2.setBaseColor(AttributeNames.getHighlightColor());
      }
      else
      {
         nameLabel2 = new StyledText(GameUtil.FONT_20, entry.describe());
         nameLabel2.setBaseColor(AttributeNames.getQualityColor(entry.getFirst()));
      }
      avatar = new StarRow(entry.getFirst());
      // The bitmap name is the entry amount plus ".png", so every amount shown needs its own
      // image.
      avatarFrame = new ImageWidget(loadBitmap(entry.getAmount() + ".png", 2));
      dividerImage = new ImageWidget(loadBitmap("line6.png", 5));
      setBounds(anchorX, anchorY, dividerImage.getSpan() + 48, 40, align);
   }

   @Override
   public void paint(Graphics graphics)
   {
      dividerImage.setPosition(getDrawX(), getBottom(), 33);
      dividerImage.paint(graphics);
      avatarFrame.setPosition(getX() + 24, getBottom() + 6, 33);
      avatarFrame.paint(graphics);
      // The divider is positioned first because this label's place is read from the divider's draw
      // x and top.
      nameLabel2.setPosition(dividerImage.getDrawX(), dividerImage.getTop() - 2, 33);
      nameLabel2.paint(graphics);
      if (avatar != null)
      {
         avatar.setPosition(getLeft() - 16, nameLabel2.getBottom() - 12, 3);
         avatar.paint(graphics);
      }
   }

   @Override
   protected void onDestroy()
   {
      if (dividerImage != null)
      {
         dividerImage.release3();
      }
      if (avatarFrame != null)
      {
         avatarFrame.release3();
      }
   }
}
