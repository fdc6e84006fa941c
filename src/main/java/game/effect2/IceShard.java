/*
 * One shard of an IceEffect. The owner sets its position, target and velocities and moves its
 * state. The shard falls under a growing vertical speed and adds one to the owner's finishedShards
 * when done.
 */
package game.effect2;

import game2.MathUtil;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class IceShard {
   final IceEffect owner;
   int x;
   int y;
   int velocityX;
   byte state;
   int targetY;
   int targetX;
   int velocityY;
   private Image image;

   IceShard(IceEffect owner, Image image) {
      this.owner = owner;
      this.image = image;
   }

   /**
    * In state 3 the shard drifts sideways by velocityX while velocityY grows by one each tick.
    * Once velocityY exceeds 8 the shard is counted and moves to state 4, which neither updates nor
    * draws, so it is counted only once.
    */
   final void update() {
      switch(this.state) {
      case 1:
         this.x = this.targetX;
         this.y = this.targetY;
         if (this.x == this.targetX && this.y == this.targetY) {
            this.velocityY = (byte)-MathUtil.randomInRange(3, 6);
            ++this.owner.finishedShards;
            this.state = 2;
         }
         break;
      case 3:
         this.x += this.velocityX;
         this.y += this.velocityY;
         ++this.velocityY;
         if (this.velocityY > 8) {
            ++this.owner.finishedShards;
            this.state = 4;
         }
         break;
      default:
         break;
      }

   }

   final void draw(Graphics g, int cameraX, int cameraY) {
      // Only states 1 to 3 are visible; state 0 is laid out but hidden.
      if (this.state > 0 && this.state < 4) {
         g.drawImage(this.image, this.x - cameraX, this.y - cameraY, 3);
      }

   }
}
