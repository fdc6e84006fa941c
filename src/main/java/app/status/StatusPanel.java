/*
 * A pressable Cell that draws a frame image. Once setInfo has supplied an Equipment, it also draws
 * a colour swatch with a shadow, the name, the level in a badge, the rank's quality name in its
 * colour, and the title. setInfo rebuilds every overlay, while updateInfo only swaps the stored
 * reference, so the drawn text keeps the values from the last setInfo. Before any setInfo, only
 * the frame is painted.
 */
package app.status;

import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.model.data.Equipment;
import app.ui.layout.ColorBlock;
import app.ui.cell.Cell;
import game.ui.badge.LevelFiveBadge;
import app.model.AttributeNames;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class StatusPanel extends Cell
{
   private ImageWidget frame;
   private StyledText levelLabel;
   private LevelFiveBadge countLabel;
   private StyledText costLabel;
   private StyledText goldLabel;
   private ColorBlock accentColor;
   private ImageWidget shadowImage;
   private Equipment info;

   public StatusPanel(Image frameImage)
   {
      frame = new ImageWidget(frameImage);
      setBounds(anchorX, anchorY, frame.getSpan(), frame.getY(), align);
   }

   public void setInfo(Equipment info)
   {
      this.info = info;
      // ORing in 0xFF000000 fills the swatch's top byte whatever getColor returns.
      accentColor = new ColorBlock(24, 24, 0xFF000000 | info.getColor());
      levelLabel = new StyledText(GameUtil.FONT_22, info.getName());
      levelLabel.setBaseColor(16777215);
      // Despite its name, costLabel shows the quality name for getRank(), coloured with that
      // rank's quality colour.
      costLabel = new StyledText(GameUtil.FONT_18, AttributeNames.getQualityName(info.getRank()));
      costLabel.setBaseColor(AttributeNames.getQualityColor(info.getRank()));
      goldLabel = new StyledText(GameUtil.FONT_18, info.getTitle());
      goldLabel.setBaseColor(16777215);
      countLabel = new LevelFiveBadge();
      countLabel.setText(String.valueOf(info.getLevel()));
      // The shadow is created together with the swatch, which is why paint can draw it inside the
      // swatch's null check.
      shadowImage = new ImageWidget(loadBitmap("shadow.png", 5));
   }

   public void updateInfo(Equipment info)
   {
      this.info = info;
   }

   public Equipment getInfo()
   {
      return info;
   }

   @Override
   public void paint(Graphics graphics)
   {
      // a pressed panel is drawn one pixel lower and to the right
      if (isPressed())
      {
         frame.setPosition(getDrawX() + 1, getBottom() + 1, 33);
      }
      else
      {
         frame.setPosition(getDrawX(), getBottom(), 33);
      }
      frame.paint(graphics);
      if (accentColor != null)
      {
         // Every overlay is placed relative to the frame rather than the panel, so the one-pixel
         // press offset moves all of them together.
         accentColor.setPosition(frame.getX() + 32, frame.getDrawY() + 2, 3);
         accentColor.paint(graphics);
         shadowImage.setPosition(accentColor.getDrawX(), accentColor.getBottom() - 4, 3);
         shadowImage.paint(graphics);
      }
      if (levelLabel != null)
      {
         levelLabel.setPosition(frame.getX() + 64, frame.getTop() + 14, 20);
         levelLabel.paint(graphics);
      }
      if (countLabel != null)
      {
         countLabel.setPosition(frame.getLeft() - 16, frame.getTop() + 18, 24);
         countLabel.paint(graphics);
      }
      if (costLabel != null)
      {
         costLabel.setPosition(frame.getX() + 64, frame.getBottom() - 14, 36);
         costLabel.paint(graphics);
      }
      if (goldLabel != null)
      {
         goldLabel.setPosition(frame.getLeft() - 16, frame.getBottom() - 14, 40);
         goldLabel.paint(graphics);
      }
   }
}
