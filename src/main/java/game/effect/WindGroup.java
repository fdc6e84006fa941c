/*
 * Starts up to three WindEffect waves from one point and drives them as one entity. The size
 * argument sets the wave count from 1 to 3. Each wave gets a start delay of 8 ticks times its
 * index, and a direction that alternates starting from 0 or 1 depending on startDirection. draw
 * and advanceFrame pass through to every wave in index order, and the group is done when its last
 * wave reaches state 2. setLayer stores the value getBottomY returns as the sort depth.
 */
package game.effect;

import app.graphics.FrameArchive;
import game2.Renderable;
import game2.Updatable;
import platform.ui.graphics.Graphics;

public class WindGroup implements Entity, Updatable, Renderable {
   /**
    * Frame table handed to every wave's AnimatedSprite; all waves share this one array.
    */
   byte[][] pattern;
   private int waveCount;
   private WindEffect[] waves;
   private int offset;

   public WindGroup(FrameArchive archive, int x, int y, byte size, byte startDirection) {
      this.pattern = new byte[][]{{5, 17}, {2, 5}, {2, 3}, {1, 0}, {0, 8}};
      switch(size) {
      case 1:
         this.waveCount = 1;
         break;
      case 2:
         this.waveCount = 2;
         break;
      case 3:
         this.waveCount = 3;
      }

      this.waves = new WindEffect[this.waveCount];
      int index;
      if (startDirection == 0) {
         for(index = 0; index < this.waves.length; ++index) {
            // With size 3 and startDirection 0, the waves get directions 0, 1, 0 and delays 0, 8,
            // 16.
            this.waves[index] = new WindEffect(this, archive, x, y, (byte)(index % 2), index * 8);
         }
      } else {
         if (startDirection != 1) {
            return;
         }

         for(index = 0; index < this.waves.length; ++index) {
            // With startDirection 1 the parity shifts: directions 1, 0, 1 with the same delays.
            this.waves[index] = new WindEffect(this, archive, x, y, (byte)((index + 1) % 2), index * 8);
         }
      }

   }

   @Override
   public void setFlags(byte flags) {
   }

   @Override
   public void setAlpha(byte value) {
   }

   @Override
   public void draw(Graphics g, int offsetX, int offsetY) {
      for(int i = 0; i < this.waveCount; ++i) {
         this.waves[i].render(g, offsetX, offsetY);
      }

   }

   @Override
   public void setMode(byte mode) {
   }

   @Override
   public void setKind(byte kind) {
   }

   @Override
   public byte getKind() {
      return 0;
   }

   @Override
   public byte getPhase() {
      return 0;
   }

   @Override
   public void setLayer(int layer) {
      // Returned unchanged by getBottomY.
      this.offset = layer;
   }

   @Override
   public void setDepthOffset(int value) {
   }

   @Override
   public void setOffsetX(int value) {
   }

   @Override
   public void setScale(int value) {
   }

   @Override
   public int getWidth() {
      return 0;
   }

   @Override
   public int getHeight() {
      return 0;
   }

   @Override
   public int getX() {
      return 0;
   }

   @Override
   public int getY() {
      return 0;
   }

   @Override
   public void setX(int x) {
   }

   @Override
   public void setY(int y) {
   }

   @Override
   public int getCenterX() {
      return 0;
   }

   @Override
   public int getCenterY() {
      return 0;
   }

   @Override
   public int getBottomY() {
      return this.offset;
   }

   @Override
   public void advanceFrame() {
      for(int i = 0; i < this.waveCount; ++i) {
         this.waves[i].update();
      }

   }

   @Override
   public boolean isDone() {
      // Only the last wave is checked. It starts 8 ticks after the one before it and uses the same
      // animation settings, so it is the last to reach state 2.
      return this.waves[this.waveCount - 1].state == 2;
   }

   @Override
   public void reset() {
   }
}
