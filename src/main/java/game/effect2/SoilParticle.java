/*
 * One soil fragment of a SoilEffect. It flies out with random velocities and speeds up each tick.
 * Once that speed passes 8 it counts itself once in the owner's finishedParticles and stops
 * updating and drawing.
 */
package game.effect2;

import game2.MathUtil;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class SoilParticle {
   final SoilEffect owner;
   int x;
   int y;
   private Image image;
   private int velocityX;
   private int velocityY;
   private boolean alive;

   SoilParticle(SoilEffect owner, Image image) {
      this.owner = owner;
      this.alive = true;
      this.image = image;
      this.velocityX = MathUtil.randomInRange(-3, 3);
      this.velocityY = MathUtil.randomInRange(-3, 3);
   }

   final void update() {
      if (this.alive) {
         // x takes velocityY and y takes velocityX, and velocityX grows by one per tick. Starting
         // from -3 the particle dies after 12 updates; starting from 3 it dies after 6.
         this.x += this.velocityY;
         this.y += this.velocityX;
         ++this.velocityX;
         if (this.velocityX > 8) {
            ++this.owner.finishedParticles;
            this.alive = false;
         }

      }
   }

   final void draw(Graphics g, int cameraX, int cameraY) {
      if (this.alive) {
         g.drawImage(this.image, this.x - cameraX, this.y - cameraY, 3);
      }

   }
}
