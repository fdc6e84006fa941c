/*
 * Draws an item card: a frame image and, once setCard is called, the item's icon over a shadow, an
 * optional count box, a level badge, a name bar and an optional lock icon. setCard builds every
 * piece from the Item. paint places each piece relative to the frame on every call. clear drops
 * all the pieces again, so paint then draws just the frame, as it does before any card is set.
 */
package game.ui.hud;

import app.ui.digits.PercentDigitText;
import app.ui.layout.ImageWidget;
import app.model.item.Item;
import app.ui.cell.Cell;
import game.ui.badge.LevelFiveBadge;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class CardPanel extends Cell {
   private ImageWidget frame;
   private Item card;
   private PropShadow propShadow;
   private ColorBar shadowBar;
   private ImageWidget levelFrame;
   private PercentDigitText levelText;
   private LevelFiveBadge infoText;
   private ImageWidget lockIcon;

   /**
    * The cell's size comes from the frame image alone, so it does not change with the card that is
    * set later.
    */
   public CardPanel(Image image) {
      this.frame = new ImageWidget(image);
      this.setBounds(this.anchorX, this.anchorY, this.frame.getSpan(), this.frame.getY(), this.align);
   }

   /**
    * card must be non-null, and each call replaces every piece the previous call built.
    */
   public void setCard(Item card) {
      this.card = card;
      this.propShadow = new PropShadow(card.getIcon());
      this.shadowBar = new ColorBar(card);
      this.levelFrame = new ImageWidget(this.loadBitmap("rect10.png", 5));
      // A count box shows only for items that are not type 7 and have more than one in the stack:
      // type 2 with count 3 shows "3", while count 1, or type 7 with any count, shows none.
      if(card.getType() != 7 && card.getCount() > 1) {
         this.levelText = new PercentDigitText(String.valueOf(card.getCount()));
      } else {
         this.levelText = null;
      }

      this.infoText = new LevelFiveBadge();
      this.infoText.setText(String.valueOf(card.getLevel()));
      if(card.isBound()) {
         this.lockIcon = new ImageWidget(this.loadBitmap("lock.png", 5));
      } else {
         this.lockIcon = null;
      }

   }

   @Override
   public void paint(Graphics g) {
      // A pressed cell shifts the frame one pixel right and down, and every piece placed from the
      // frame moves with it.
      if(this.isPressed()) {
         this.frame.setPosition(this.getDrawX() + 1, this.getDrawY() + 1, 3);
      } else {
         this.frame.setPosition(this.getDrawX(), this.getDrawY(), 3);
      }

      this.frame.paint(g);
      // The count box and the level badge sit inside this check, so they are drawn only while
      // propShadow exists.
      if(this.propShadow != null) {
         this.propShadow.setPosition(this.frame.getDrawX(), this.frame.getDrawY() + 8, 3);
         this.propShadow.paint(g);
         if(this.levelText != null && this.levelFrame != null) {
            this.levelFrame.setPosition(this.propShadow.getLeft(), this.propShadow.getBottom(), 40);
            this.levelFrame.paint(g);
            this.levelText.setPosition(this.levelFrame.getDrawX(), this.levelFrame.getDrawY(), 3);
            this.levelText.paint(g);
         }

         if(this.infoText != null) {
            this.infoText.setPosition(this.frame.getX() + 8, this.frame.getTop() + 6, 20);
            this.infoText.paint(g);
         }
      }

      if(this.shadowBar != null) {
         this.shadowBar.setPosition(this.frame.getDrawX(), this.frame.getBottom() - 4, 33);
         this.shadowBar.paint(g);
      }

      if(this.lockIcon != null) {
         this.lockIcon.setPosition(this.frame.getX() + 8, this.frame.getTop() + 24, 20);
         this.lockIcon.paint(g);
      }

   }

   public Item getCard() {
      return this.card;
   }

   public void clear() {
      this.card = null;
      this.propShadow = null;
      this.shadowBar = null;
      this.levelFrame = null;
      this.levelText = null;
      this.infoText = null;
      this.lockIcon = null;
   }
}
