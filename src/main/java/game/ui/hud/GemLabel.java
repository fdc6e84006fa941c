/*
 * Shows a gem icon next to a number. The caller changes the number with setValue and calls
 * toggleBlink to swap the two sides, so repeated calls make them alternate.
 */
package game.ui.hud;

import app.ui.digits.PercentDigitText;
import app.ui.digits.TextRenderer;
import app.ui.layout.ImageWidget;
import app.ui.cell.Cell;
import platform.ui.graphics.Graphics;

public class GemLabel extends Cell {
   private ImageWidget icon;
   private TextRenderer label;
   private int value;
   private boolean blinkOn = false;

   public GemLabel(int value) {
      this.value = value;
      this.icon = new ImageWidget(this.loadBitmap("icon_gem.png", 6));
      this.label = new PercentDigitText(String.valueOf(value));
      // Width is the icon, a 4-pixel gap and the digits, and height is a fixed 24: an icon span of
      // 20 and digits of 30 give a width of 54.
      this.setBounds(this.anchorX, this.anchorY, this.icon.getSpan() + 4 + this.label.getSpan(), 24, this.align);
   }

   @Override
   public void paint(Graphics g) {
      // Swaps the icon and the number between the two ends of the label
      if(this.blinkOn) {
         this.icon.setPosition(this.getLeft(), this.getDrawY(), 10);
         this.label.setPosition(this.getX(), this.getDrawY(), 6);
      } else {
         this.icon.setPosition(this.getX(), this.getDrawY(), 6);
         this.label.setPosition(this.getLeft(), this.getDrawY(), 10);
      }

      this.icon.paint(g);
      this.label.paint(g);
   }

   public void toggleBlink() {
      this.blinkOn = !this.blinkOn;
   }

   public void setValue(int value) {
      this.value = value;
      this.label.setText(String.valueOf(value));
      // Bounds are recomputed because the digit width grows or shrinks with the number, for
      // example from 9 to 10.
      this.setBounds(this.anchorX, this.anchorY, this.icon.getSpan() + 4 + this.label.getSpan(), 24, this.align);
   }
}
