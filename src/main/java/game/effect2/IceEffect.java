/*
 * Animates an ice strike: a diamond-shaped cluster of shards slides down from above a target, then
 * bursts and falls away. The tier sets the grid at 5×5, 6×6 or 7×7. The caller must set x and y,
 * call reset to lay out the grid, and then call advanceFrame each tick. Phase 0 plays the ice
 * sound and makes the shards visible. Phase 1 moves the cluster down with a doubling step until it
 * reaches the target y. Phase 2 lets each IceShard fall and add itself to finishedShards until all
 * are counted.
 */
package game.effect2;

import app.graphics.FrameArchive;
import sound.SoundManager;
import game.effect.Entity;
import game2.MathUtil;
import game2.Renderable;
import game2.Updatable;
import geometry.Trig;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class IceEffect implements Entity, Updatable, Renderable {
   private Image[] frames;
   private IceShard[] shards;
   private byte phase;
   private byte subPhase;
   /**
    * Shared counter that the shards increment as they finish; it is cleared again at the start of
    * the descent.
    */
   int finishedShards;
   private boolean finished;
   /**
    * Descent step per tick. reset sets it to 1 and phase 1 doubles it each tick.
    */
   private int stepSize = 10;
   /**
    * Screen y where the cluster stops descending.
    */
   private int talget;
   private int x;
   private int y;
   private int rows;
   private int cols;
   private byte level;

   public IceEffect(FrameArchive archive, byte tier, int target) {
      this.talget = target;
      int count;
      // An unknown tier leaves count, rows and cols at 0, so there are no shards. The effect then
      // finishes on its first phase 2 tick, because 0 finished shards meets a length of 0.
      switch(tier) {
      case 1:
         count = 25;
         this.rows = this.cols = 5;
         this.level = 2;
         break;
      case 2:
         count = 36;
         this.rows = this.cols = 6;
         this.level = 3;
         break;
      case 3:
         count = 49;
         this.rows = this.cols = 7;
         this.level = 3;
         break;
      default:
         count = 0;
         break;
      }

      this.frames = new Image[5];

      for(int i = 0; i < this.frames.length; ++i) {
         this.frames[i] = archive.getImage("ice" + i + ".png");
      }

      this.shards = new IceShard[count];

      for(int i = 0; i < this.shards.length; ++i) {
         // Each shard picks one of the five ice frames at random.
         this.shards[i] = new IceShard(this, this.frames[MathUtil.randomInRange(0, 4)]);
      }

      SoundManager.load("/res/music/ice.wav", "ice");
      SoundManager.load("/res/music/baoji.wav", "baoji");
   }

   @Override
   public void setAlpha(byte value) {
   }

   @Override
   public void setScale(int value) {
   }

   @Override
   public void draw(Graphics g, int cameraX, int cameraY) {
      int length = this.shards.length;

      for(int i = 0; i < length; ++i) {
         this.shards[i].draw(g, cameraX, cameraY);
      }

   }

   @Override
   public int getCenterX() {
      return 0;
   }

   @Override
   public void setMode(byte value) {
   }

   @Override
   public void setDepthOffset(int value) {
   }

   @Override
   public int getCenterY() {
      return 0;
   }

   @Override
   public void setKind(byte value) {
   }

   @Override
   public void setLayer(int value) {
   }

   @Override
   public byte getPhase() {
      return this.phase;
   }

   @Override
   public void setFlags(byte value) {
   }

   @Override
   public void setOffsetX(int value) {
   }

   @Override
   public int getWidth() {
      return 0;
   }

   @Override
   public void setX(int value) {
      this.x = value;
   }

   @Override
   public int getHeight() {
      return 0;
   }

   @Override
   public void setY(int value) {
      this.y = value;
   }

   public void setTarget(int value) {
      this.talget = value;
   }

   @Override
   public int getX() {
      return this.x;
   }

   @Override
   public int getY() {
      return this.y;
   }

   @Override
   public void advanceFrame() {
      int i = 0;
      int length = this.shards.length;
      switch(this.phase) {
      case 0:
         SoundManager.play("ice", 1);

         // Shards are still in state 0 here, so update does nothing; setting state 1 is what makes
         // draw show them.
         for(int j = 0; j < length; ++j) {
            this.shards[j].update();
            this.shards[j].state = 1;
         }

         this.finishedShards = 0;
         this.phase = 1;
         break;
      case 1:
         // Example after reset's step of 1: y moves by 1, 2, 4, 8 and so on until the next step
         // would reach the target. The remaining gap is then closed exactly, so y lands on the
         // target.
         if (this.y + this.stepSize < this.talget) {
            this.y += this.stepSize;

            for(; i < length; ++i) {
               this.shards[i].y += this.stepSize;
            }

            this.stepSize *= 2;
         } else {
            int remaining = this.talget - this.y;
            this.y = this.talget;

            for(; i < length; ++i) {
               this.shards[i].y += remaining;
               // State 3 starts each shard's fall in phase 2, and the explosion sound plays once
               // on arrival.
               this.shards[i].state = 3;
            }

            this.phase = 2;
            SoundManager.play("baoji", 1);
         }
         break;
      case 2:
         for(; i < length; ++i) {
            this.shards[i].update();
         }

         // Phase 3 is a terminal state in which advanceFrame does nothing.
         if (this.finishedShards >= length) {
            this.phase = 3;
            this.finished = true;
         }
         break;
      default:
         break;
      }

   }

   @Override
   public int getBottomY() {
      return 0;
   }

   @Override
   public boolean isDone() {
      return this.finished;
   }

   @Override
   public void reset() {
      // Clears the run state so the effect can be replayed. Shards end up at grid positions worked
      // out from x and y.
      this.phase = this.subPhase = 0;
      this.finishedShards = 0;
      this.stepSize = 1;
      this.finished = false;
      // top centres the grid vertically; for example, 5 rows put it 10 pixels above y.
      int top = this.y - (this.rows * 4 >> 1);
      int index = 0;

      for(int row = 0; row < this.rows; ++row) {
         for(int col = 0; col < this.cols; ++col) {
            int angle = MathUtil.randomInRange(0, 360);
            int radius = MathUtil.randomInRange(40, 80);
            this.shards[index].x = this.x - Trig.cosScaled(angle, radius);
            this.shards[index].y = top - Trig.sinScaled(angle, radius);
            this.shards[index].velocityY = 0;
            this.shards[index].state = 0;
            // velocityX is a small random sideways drift, negated on a coin flip, and applied each
            // tick while the shard falls.
            this.shards[index].velocityX = (byte)MathUtil.randomInRange(0, 2);
            if (MathUtil.randomInRange(0, 1) == 0) {
               this.shards[index].velocityX = (byte)(this.shards[index].velocityX * -1);
            }

            // Each row steps 2 left and 4 down and each column steps 2 right and 4 down, forming a
            // diamond. With 5 rows, row 0 col 0 sits at (x, top) and row 4 col 4 at (x, top + 32).
            int gridX = this.x + col * 2 - row * 2;
            this.shards[index].targetX = gridX;
            this.shards[index].x = gridX;
            int gridY = row * 4 + top + col * 4;
            this.shards[index].targetY = gridY;
            this.shards[index].y = gridY;
            ++index;
         }
      }

      int last = this.shards.length - 1;

      // mix up the order in which the shards are updated and drawn
      for(int i = 0; i < this.shards.length; ++i) {
         // Same move-to-end shuffle as the bone delays, so update and draw order are random and
         // later-drawn shards cover earlier ones.
         int pick = MathUtil.randomInRange(0, last - i);
         IceShard picked = this.shards[pick];

         for(int j = 0; j < this.shards.length - pick - 1; ++j) {
            this.shards[pick + j] = this.shards[pick + j + 1];
         }

         this.shards[last] = picked;
      }

   }

   @Override
   public byte getKind() {
      return 0;
   }
}
