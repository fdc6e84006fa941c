/*
 * Draws the rect10 box with an item's count in digits on it, placed the same way CardPanel places
 * its count box.
 */
package game.ui.hud;

import app.ui.digits.PercentDigitText;
import app.ui.layout.ImageWidget;
import app.model.item.Item;
import app.ui.cell.Cell;
import platform.ui.graphics.Graphics;

public class LevelFrame extends Cell {
   private ImageWidget frame;
   private PercentDigitText levelText;

   public LevelFrame(Item card) {
      this.frame = new ImageWidget(this.loadBitmap("rect10.png", 5));
      // The count becomes text once, here, so later changes to the item's count do not show. card
      // must be non-null.
      this.levelText = new PercentDigitText(String.valueOf(card.getCount()));
      this.setBounds(this.anchorX, this.anchorY, this.frame.getSpan(), this.frame.getY(), this.align);
   }

   @Override
   public void paint(Graphics g) {
      this.frame.setPosition(this.getDrawX(), this.getDrawY(), 3);
      this.frame.paint(g);
      this.levelText.setPosition(this.frame.getDrawX(), this.frame.getDrawY(), 3);
      this.levelText.paint(g);
   }
}
