/*
 * Draws two StyledText labels inside one view that is one canvas line high and as wide as the
 * constructor's width argument. Both labels use drop-shadow style 3 with fixed glyph and shadow
 * colours. The left label is anchored at getX() with anchor 6 and the right one at getLeft() with
 * anchor 10. Paint and every bounds setter re-apply these positions from the view's current
 * bounds.
 */
package app.ui.shop;

import app.ui.layout.BaseView;
import engine.GameCanvas;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;

public class DualTextLabel extends BaseView {
   private StyledText leftText;
   private StyledText rightText;

   public DualTextLabel(Font font, String leftLabel, String rightLabel, int width) {
      // Keeps the current anchor point and alignment fields; only the width and height come from
      // here.
      this.setBounds(this.anchorX, this.anchorY, width, GameCanvas.lineHeight, this.align);
      this.leftText = new StyledText(font, leftLabel);
      this.leftText.setStyle(3);
      // In style 3 the base colour is the glyph colour, and the text colour is the shadow drawn
      // one pixel down and to the right.
      this.leftText.setBaseColor(16777215);
      this.leftText.setTextColor(0);
      this.rightText = new StyledText(font, rightLabel);
      this.rightText.setStyle(3);
      this.rightText.setBaseColor(16777215);
      this.rightText.setTextColor(0);
   }

   @Override
   public void paint(Graphics g) {
      this.leftText.setPosition(this.getX(), this.getDrawY(), 6);
      this.leftText.paint(g);
      this.rightText.setPosition(this.getLeft(), this.getDrawY(), 10);
      this.rightText.paint(g);
   }

   @Override
   public void setLeft(int value) {
      // Each setter first updates the bounds in the superclass and then re-anchors both labels, so
      // their positions match the new bounds at once rather than only at the next paint.
      super.setLeft(value);
      this.leftText.setPosition(this.getX(), this.getDrawY(), 6);
      this.rightText.setPosition(this.getLeft(), this.getDrawY(), 10);
   }

   @Override
   public void setTop(int value) {
      super.setTop(value);
      this.leftText.setPosition(this.getX(), this.getDrawY(), 6);
      this.rightText.setPosition(this.getLeft(), this.getDrawY(), 10);
   }

   @Override
   public void setRight(int value) {
      super.setRight(value);
      this.leftText.setPosition(this.getX(), this.getDrawY(), 6);
      this.rightText.setPosition(this.getLeft(), this.getDrawY(), 10);
   }

   @Override
   public void setCenterX(int value) {
      super.setCenterX(value);
      this.leftText.setPosition(this.getX(), this.getDrawY(), 6);
      this.rightText.setPosition(this.getLeft(), this.getDrawY(), 10);
   }

   @Override
   public void setCenterY(int value) {
      super.setCenterY(value);
      this.leftText.setPosition(this.getX(), this.getDrawY(), 6);
      this.rightText.setPosition(this.getLeft(), this.getDrawY(), 10);
   }

   @Override
   public void setBottom(int value) {
      super.setBottom(value);
      this.leftText.setPosition(this.getX(), this.getDrawY(), 6);
      this.rightText.setPosition(this.getLeft(), this.getDrawY(), 10);
   }

   @Override
   public void setAlign(int value) {
      super.setAlign(value);
      this.leftText.setPosition(this.getX(), this.getDrawY(), 6);
      this.rightText.setPosition(this.getLeft(), this.getDrawY(), 10);
   }

   @Override
   public void setAnchorX(int value) {
      super.setAnchorX(value);
      this.leftText.setPosition(this.getX(), this.getDrawY(), 6);
      this.rightText.setPosition(this.getLeft(), this.getDrawY(), 10);
   }

   @Override
   public void setAnchorY(int value) {
      super.setAnchorY(value);
      this.leftText.setPosition(this.getX(), this.getDrawY(), 6);
      this.rightText.setPosition(this.getLeft(), this.getDrawY(), 10);
   }
}
