/*
 * Draws a unit card: a frame image and, once setItem is called, the unit's sprite over a shadow, a
 * level badge and a name bar coloured by rank. setItem builds every piece from the Equipment and
 * clear drops them again. paint lays each piece out relative to the frame on every call. The paint
 * order sets the layering: name bar background, frame, shadow, sprite, badge, then the name text
 * on top.
 */
package game.ui.hud;

import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.shop.TextUtil;
import game.util.ColorUtil;
import app.model.data.Equipment;
import app.ui.cell.Cell;
import game.Actor;
import game.ui.badge.LevelFiveBadge;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class ItemCard extends Cell {
   private ImageWidget frame;
   private Equipment item;
   private Actor unitSprite;
   private ImageWidget shadowImage;
   private ImageWidget rect;
   private StyledText nameText;
   private LevelFiveBadge levelBadge;

   /**
    * The size comes from the frame image alone and does not change when an item is set.
    */
   public ItemCard(Image image) {
      this.frame = new ImageWidget(image);
      this.setBounds(this.anchorX, this.anchorY, this.frame.getSpan(), this.frame.getY(), this.align);
   }

   /**
    * unit must be non-null. The sprite and its shadow are created and cleared together, so paint
    * can guard both with one check on unitSprite.
    */
   public void setItem(Equipment unit) {
      this.item = unit;
      this.unitSprite = new Actor(unit.getSpriteX(), unit.getSpriteY(), unit.getSpriteFrame());
      this.shadowImage = new ImageWidget(this.loadBitmap("shadow.png", 5));
      this.levelBadge = new LevelFiveBadge();
      this.levelBadge.setText(String.valueOf(unit.getLevel()));
      this.rect = new ImageWidget(this.loadBitmap("rect11.png", 5));
      // Long text gets the smaller font
      if(TextUtil.stringWidth(unit.getName()) > 10) {
         this.nameText = new StyledText(GameUtil.FONT_12, unit.getName());
      } else {
         this.nameText = new StyledText(GameUtil.FONT_16, unit.getName());
      }

      this.nameText.setBaseColor(ColorUtil.colorFor(unit.getRank()));
   }

   @Override
   public void paint(Graphics g) {
      if(this.isPressed()) {
         this.frame.setPosition(this.getDrawX() + 1, this.getDrawY() + 1, 3);
      } else {
         this.frame.setPosition(this.getDrawX(), this.getDrawY(), 3);
      }

      // The name bar is drawn before the frame, so the frame covers the part where they overlap.
      // The bar is placed at the frame's bottom minus 4.
      if(this.rect != null) {
         this.rect.setPosition(this.frame.getDrawX(), this.frame.getBottom() - 4, 33);
         this.rect.paint(g);
      }

      this.frame.paint(g);
      if(this.unitSprite != null) {
         this.unitSprite.setPosition(this.frame.getDrawX(), this.frame.getDrawY(), 3);
         this.shadowImage.setPosition(this.unitSprite.getDrawX(), this.unitSprite.getBottom() - 2, 3);
         this.shadowImage.paint(g);
         this.unitSprite.paint(g);
      }

      if(this.levelBadge != null) {
         this.levelBadge.setPosition(this.frame.getX() + 8, this.frame.getTop() + 6, 20);
         this.levelBadge.paint(g);
      }

      if(this.rect != null && this.nameText != null) {
         this.nameText.setPosition(this.rect.getDrawX(), this.rect.getDrawY(), 3);
         this.nameText.paint(g);
      }

   }

   public Equipment getItem() {
      return this.item;
   }

   /**
    * Resets to the frame-only state. paint checks unitSprite, rect, nameText and levelBadge for
    * null, so it then draws only the frame.
    */
   public void clear() {
      this.item = null;
      this.unitSprite = null;
      this.shadowImage = null;
      this.rect = null;
      this.nameText = null;
      this.levelBadge = null;
   }
}
