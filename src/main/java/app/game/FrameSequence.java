/*
 * Plays a run of AnimFrames one tick per advance call, forward or backward, drawing the current
 * frame until the run has repeated repeatLimit times. The constructor wraps each given frame in a
 * sharing copy and computes the size of the box that covers every frame at its offset. advance
 * ticks the current frame and moves the index once that frame's elapsed count reaches its
 * duration, wrapping at either end and counting loops. Once state becomes 2, advance and both draw
 * methods do nothing, and nothing here sets it back.
 */
package app.game;

import platform.ui.graphics.Graphics;

public class FrameSequence {
   private AnimFrame[] frames;
   private int index;
   private int width;
   private int height;
   /**
    * Only 0 (playing) and 2 (finished) are ever set here.
    */
   private byte state;
   /**
    * advance treats any nonzero value as backward, but only 1 makes setDirection jump to the last
    * frame.
    */
   private byte direction;
   private int repeatLimit = 1;
   /**
    * Never reset, so loops already counted still count after setRepeatLimit changes the limit.
    */
   private int loopCount;

   public FrameSequence(AnimFrame[] frames) {
      // FrameSequenceCache hands every sequence of one name the same frames; each sequence
      // ticks and resets copies of its own.
      this.frames = new AnimFrame[frames.length];
      for(int i = 0; i < frames.length; ++i) {
         this.frames[i] = new AnimFrame(frames[i]);
      }
      // An empty frames array fails here, since computeBounds reads frames[0].
      this.computeBounds();
   }

   /**
    * Example: frame A at (-10, 0) sized 20x30 and frame B at (5, -4) sized 10x10 give x from -10
    * to 15 and y from -4 to 30, so width is 25 and height is 34.
    */
   private void computeBounds() {
      int minX = this.frames[0].offsetX;
      int minY = this.frames[0].offsetY;
      int maxX = this.frames[0].offsetX + this.frames[0].image.getWidth();
      int maxY = this.frames[0].offsetY + this.frames[0].image.getHeight();

      for(int i = 1; i < this.frames.length; ++i) {
         if (this.frames[i].offsetX < minX) {
            minX = this.frames[i].offsetX;
         }

         if (this.frames[i].offsetY < minY) {
            minY = this.frames[i].offsetY;
         }

         if (this.frames[i].offsetX + this.frames[i].image.getWidth() > maxX) {
            maxX = this.frames[i].offsetX + this.frames[i].image.getWidth();
         }

         if (this.frames[i].offsetY + this.frames[i].image.getHeight() > maxY) {
            maxY = this.frames[i].offsetY + this.frames[i].image.getHeight();
         }
      }

      this.width = Math.abs(maxX - minX);
      this.height = Math.abs(maxY - minY);
   }

   public byte getState() {
      return this.state;
   }

   /**
    * Call this before playing backward so that the first frame shown is the last one. Switching
    * back to 0 leaves the index where it is.
    */
   public void setDirection(byte direction) {
      this.direction = direction;
      if (direction == 1) {
         this.index = this.frames.length - 1;
      }

   }

   /**
    * A limit of 0 ends after one pass, the same as 1, because loopCount is already 1 when it is
    * first compared.
    */
   public void setRepeatLimit(int repeatLimit) {
      this.repeatLimit = repeatLimit;
   }

   public void draw(Graphics g, int x, int y, int anchor) {
      if (this.state != 2) {
         this.frames[this.index].draw(g, x, y, anchor);
      }

   }

   public void drawWithFlags(Graphics g, int x, int y, int anchor, int extraFlags) {
      if (this.state != 2) {
         this.frames[this.index].drawWithFlags(g, x, y, anchor, extraFlags);
      }

   }

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }

   // state 2 means the sequence has played repeatLimit times; -1 repeats forever
   public void advance() {
      // A frame with duration 3 stays for three calls: elapsed goes 1, 2, 3, and then reset moves
      // on. With duration 0, tick cannot raise elapsed, yet 0 >= 0 holds, so the frame lasts one
      // call. reset clears started, so a frame's sound replays each time the frame is reached.
      if (this.state == 0) {
         if (this.direction == 0) {
            this.frames[this.index].tick();
            if (this.frames[this.index].elapsed >= this.frames[this.index].duration) {
               this.frames[this.index].reset();
               ++this.index;
               if (this.index == this.frames.length) {
                  this.index = 0;
                  if (this.repeatLimit != -1) {
                     ++this.loopCount;
                     if (this.loopCount >= this.repeatLimit) {
                        this.state = 2;
                     }
                  }
               }
            }
         } else {
            this.frames[this.index].tick();
            if (this.frames[this.index].elapsed >= this.frames[this.index].duration) {
               this.frames[this.index].reset();
               --this.index;
               if (this.index < 0) {
                  this.index = this.frames.length - 1;
                  if (this.repeatLimit != -1) {
                     ++this.loopCount;
                     if (this.loopCount >= this.repeatLimit) {
                        this.state = 2;
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * The images are shared with FrameSequenceCache's stored frames and with every other sequence
    * loaded under the same name, so those images are disposed too.
    */
   public void release() {
      if (this.frames != null) {
         for(int i = this.frames.length - 1; i >= 0; --i) {
            if (this.frames[i] != null) {
               this.frames[i].dispose();
            }
         }

         System.gc();
         return;
      }
   }
}
