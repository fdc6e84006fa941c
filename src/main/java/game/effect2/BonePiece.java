/*
 * One falling bone owned by a BoneEffect. It waits out its start delay, then falls with a speed
 * that grows by one each tick. Once velocity passes 10 it adds one to the owner's fallenBones and
 * stops drawing.
 */
package game.effect2;

import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class BonePiece {
   final BoneEffect owner;
   private Image image;
   private int offsetX;
   private int baseY;
   private int offsetY;
   private byte velocity;
   private byte delay;
   private byte phase;
   private byte frameDelay;

   BonePiece(BoneEffect owner, Image image, int centerX, int baseY, byte frameDelay) {
      this.owner = owner;
      this.image = image;
      // Subtracting half the image width centres the image horizontally on centerX, measured from
      // the owner's x.
      this.offsetX = centerX - (image.getWidth() >> 1);
      this.baseY = baseY;
      this.frameDelay = frameDelay;
   }

   /**
    * Example with frameDelay 0: one tick leaves the wait. Then eleven falling ticks move offsetY
    * through 0, 1, 3 up to 55, until velocity reaches 11 and the piece is counted.
    */
   final void update() {
      switch(this.phase) {
      case 0:
         this.delay = (byte)(this.delay + 1);
         if (this.delay >= this.frameDelay) {
            this.phase = 1;
         }
         break;
      case 1:
         this.offsetY += this.velocity;
         ++this.velocity;
         if (this.velocity > 10) {
            ++this.owner.fallenBones;
            this.phase = 2;
         }
         break;
      default:
         break;
      }

   }

   final void draw(Graphics g, int cameraX, int cameraY) {
      // Phase 2 is terminal and hidden, in both draw paths.
      if (this.phase < 2) {
         int drawX = this.owner.x + this.offsetX;
         int drawY = this.owner.y + this.baseY;
         g.drawImage(this.image, drawX - cameraX, drawY - cameraY + this.offsetY, 20);
      }

   }

   final void drawShadow(Graphics g, int cameraX, int cameraY) {
      if (this.phase < 2) {
         int drawX = this.owner.x + this.offsetX;
         int drawY = this.owner.y + this.baseY;
         GameCanvas.textBundle.draw(g, this.image, drawX - cameraX, drawY - cameraY + this.offsetY, 1);
      }

   }
}
