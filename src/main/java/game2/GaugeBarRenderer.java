/*
 * Draws a bar gauge from a frame image and fill images, placed by an alignment code. draw picks
 * the two-bar secondary layout for mode 0 and the single-bar primary layout for mode 1. Fill
 * length comes from setWidth and setSecondWidth and is applied through clip rectangles, not by
 * scaling. Each drawing method resets the clip to the full screen when it ends.
 */
package game2;

import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class GaugeBarRenderer {
   private Image frameImage;
   private Image fillImage;
   private Image altFillImage;
   private int width;
   private int secondWidth;
   private byte mode;

   public GaugeBarRenderer(Image frameImage, Image fillImage, Image altFillImage) {
      this.frameImage = frameImage;
      this.fillImage = fillImage;
      this.altFillImage = altFillImage;
   }

   public void setWidth(int w) {
      this.width = w;
   }

   public void drawPrimary(Graphics g, int x, int y, int align) {
      // primary gauge: frame + one fill bar drawn through two clips, then the clip goes back to the screen
      g.drawImage(this.frameImage, x + this.alignOffsetX(align), y + this.alignOffsetY(align), 0x14);
      // The fill shows through two clips, each half the width. Example: width 40 shows x+2..x+21
      // from the image's left part and x+22..x+41 from the image anchored at x+42. An odd width
      // drops one pixel, since 41 gives 20 + 20.
      g.setClip(x + this.alignOffsetX(align) + 2, y + 2 + this.alignOffsetY(align), this.width / 2, 5);
      g.drawImage(this.fillImage, x + this.alignOffsetX(align) + 2, y + 2 + this.alignOffsetY(align), 0x14);
      g.setClip(x + this.alignOffsetX(align) + this.width / 2 + 2, y + 2 + this.alignOffsetY(align), this.width / 2, 5);
      g.drawImage(this.fillImage, x + this.alignOffsetX(align) + 2 + this.width, y + 2 + this.alignOffsetY(align), 0x18);
      // Without this reset, everything drawn afterwards would stay clipped to the bar.
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
   }

   public void setImages(Image frameImage, Image fillImage, Image altFillImage) {
      this.frameImage = frameImage;
      this.fillImage = fillImage;
      this.altFillImage = altFillImage;
   }

   public void setSecondWidth(int w) {
      this.secondWidth = w;
   }

   public void drawSecondary(Graphics g, int x, int y, int align) {
      // secondary gauge: frame + primary fill + secondary fill overlay
      g.drawImage(this.frameImage, x + this.alignOffsetX(align), y + this.alignOffsetY(align), 0x14);
      // The main fill here is only 3 rows tall, y+2 to y+4, which leaves room for the second bar.
      g.setClip(x + this.alignOffsetX(align) + 2, y + 2 + this.alignOffsetY(align), this.width / 2, 3);
      g.drawImage(this.fillImage, x + this.alignOffsetX(align) + 2, y + 2 + this.alignOffsetY(align), 0x14);
      g.setClip(x + this.alignOffsetX(align) + this.width / 2 + 2, y + 2 + this.alignOffsetY(align), this.width / 2, 3);
      g.drawImage(this.fillImage, x + this.alignOffsetX(align) + 2 + this.width, y + 2 + this.alignOffsetY(align), 0x18);
      // The second fill takes rows y+5 and y+6 and uses secondWidth with the same two-halves
      // clipping.
      g.setClip(x + this.alignOffsetX(align) + 2, y + 5 + this.alignOffsetY(align), this.secondWidth / 2, 2);
      g.drawImage(this.altFillImage, x + this.alignOffsetX(align) + 2, y + 2 + this.alignOffsetY(align), 0x14);
      g.setClip(x + this.alignOffsetX(align) + this.secondWidth / 2 + 2, y + 5 + this.alignOffsetY(align), this.secondWidth / 2, 2);
      g.drawImage(this.altFillImage, x + this.alignOffsetX(align) + 2 + this.secondWidth, y + 2 + this.alignOffsetY(align), 0x18);
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
   }

   /**
    * Codes 17 and 33 shift the frame left by half its width and 40 by its full width. Every other
    * code leaves it at x.
    */
   public int alignOffsetX(int align) {
      switch (align) {
         case 17:
         case 33:
            return -(this.frameImage.getWidth() / 2);
         case 40:
            return -this.frameImage.getWidth();
         default:
            return 0;
      }
   }

   public void draw(Graphics g, int x, int y, int align) {
      switch (this.mode) {
         case 0:
            this.drawSecondary(g, x, y, align);
            break;
         case 1:
            this.drawPrimary(g, x, y, align);
      }
   }

   /**
    * Codes 33 and 40 raise the frame by its full height so that its bottom edge lands on y. Every
    * other code leaves it at y.
    */
   public int alignOffsetY(int align) {
      switch (align) {
         case 33:
         case 40:
            return -this.frameImage.getHeight();
         default:
            return 0;
      }
   }

}
