/*
 * A single positioned image layer owned by a CompositeFrame. draw places it at its stored offset,
 * either with a plain Graphics call or through GameCanvas.textBundle when a flag or transform mode
 * is involved. In the transform case it asks the owner to compose the flags and mirror the offset.
 */
package app.lookup;

import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class FramePart {
   private byte offsetX;
   private byte offsetY;
   private byte flagX;
   private Image image;
   private final CompositeFrame owner;

   /**
    * Offsets and flag are narrowed to bytes, so values outside -128..127 wrap.
    */
   public FramePart(CompositeFrame owner, int offsetX, int offsetY, int flag, Image image) {
      this.owner = owner;
      this.flagX = (byte)flag;
      this.offsetX = (byte)offsetX;
      this.offsetY = (byte)offsetY;
      this.image = image;
   }

   public int getImageHeight() {
      return this.image.getHeight();
   }

   /**
    * With method 0 the part draws unmirrored: flag 0 uses drawImage with anchor value 20, and any
    * other flag is handed to textBundle. With any other method, a non-zero flag is first composed
    * with method, and the owner then mirrors the offset using that composed mode, which is also
    * the mode passed on to textBundle.
    */
   public void draw(Graphics g, int x, int y, int method) {
      if (method == 0) {
         if (this.flagX == 0) {
            g.drawImage(this.image, this.offsetX + x, this.offsetY + y, 20);
         } else {
            GameCanvas.textBundle.draw(g, this.image, x + this.offsetX, y + this.offsetY, this.flagX);
         }
      } else {
         if (this.flagX != 0) {
            method = CompositeFrame.computeFlags(this.owner, this.flagX, method);
         }
         int[] offsets = CompositeFrame.transformCoordsOf(this.owner, this.offsetX, this.offsetY, this.image.getWidth(), this.image.getHeight(), method);
         GameCanvas.textBundle.draw(g, this.image, offsets[0] + x, y + offsets[1], method);
      }
   }

   public int getImageWidth() {
      return this.image.getWidth();
   }

   public int getOffsetX() {
      return this.offsetX;
   }

   public int getOffsetY() {
      return this.offsetY;
   }
}
