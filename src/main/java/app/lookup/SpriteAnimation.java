/*
 * Plays an animation as a loop of CompositeFrame objects. The constructor creates the shared
 * static ImageCache on first use, then reads one packed int per frame and an x/y offset table per
 * frame. It builds each frame from the four part ids of the IndexedEntry, and identical frames are
 * shared through cache.extraCache under a string key. advance steps the frame on every call and
 * also drives a slower loopCounter that draw passes down to choose group parts; reset sets all
 * four counters back to zero.
 */
package app.lookup;

import platform.ui.graphics.Graphics;

public class SpriteAnimation {
   private byte tickCounter;
   private byte loopCounter;
   private int offsetX;
   private int offsetY;
   private byte frameIndex;
   private int cycleCount;
   private int[] frameData;
   private byte[][] frameOffsets;
   private CompositeFrame[] frames;
   private IndexedEntry source;
   private int animId;
   public static ImageCache cache;
   
   /**
    * The cache is static, so the first SpriteAnimation created sets it up for every later one.
    */
   public SpriteAnimation(IndexedEntry source, int animId) {
      this.source = source;
      this.animId = animId;
      if (cache == null) {
         cache = new ImageCache();
      }
      this.frameData = cache.getPalette(animId);
      this.frameOffsets = cache.getFrameTable(animId);
      this.frames = new CompositeFrame[this.frameData.length];
      for (int i = 0; i < this.frames.length; i++) {
         // Each packed frame word holds 4-bit fields: bits 0-3 the method used by draw, bits 4-7
         // passed as drawOrder, bits 8-11 as midVolume, bits 12-15 as offsetX and bits 16-19 as
         // flipMode. Example: 0x01235 gives method 5, drawOrder 3, midVolume 2, offsetX 1 and
         // flipMode 0.
         this.frames[i] = this.buildFrame(source, this.frameData[i] >> 8 & 0xf, this.frameData[i] >> 4 & 0xf, this.frameData[i] >> 12 & 0xf, this.frameData[i] >> 16 & 0xf);
      }
   }
   
   /**
    * Counts the non-zero fields of source to size the row array, then fills one seven-column row
    * per field in the fixed order type, flag, offsetX, offsetY, with kinds 1 to 4. The frame bytes
    * come from the cache, keyed by kind, the low byte of the id, midVolume and drawOrder. The
    * offsetX parameter becomes the CompositeFrame's draw order.
    */
   private CompositeFrame buildFrame(IndexedEntry source, int midVolume, int drawOrder, int offsetX, int flipMode) {
      int arrIndex = 0;
      if (source.getType() != 0) {
         arrIndex = (byte)(arrIndex + 1);
      }
      if (source.getFlag() != 0) {
         arrIndex = (byte)(arrIndex + 1);
      }
      if (source.getOffsetX() != 0) {
         arrIndex = (byte)(arrIndex + 1);
      }
      if (source.getOffsetY() != 0) {
         arrIndex = (byte)(arrIndex + 1);
      }
      // One row per present part: kind, id, value, then four entries from the frame data.
      int partArr[][] = new int[arrIndex][7];
      arrIndex = 0;
      if (source.getType() != 0) {
         partArr[0][0] = 1;
         partArr[0][2] = midVolume;
         byte typeData[] = this.cache.getFrameData(1, source.getType() & 0xff, midVolume, drawOrder);
         // With flipMode 0 the id is kept and the first four bytes fill columns 3 to 6. With
         // flipMode 1 the first byte replaces the id's low byte and the next four fill columns 3
         // to 6. Any other flipMode leaves those columns at 0.
         if (flipMode == 0) {
            partArr[0][1] = source.getType();
            partArr[0][3] = typeData[0];
            partArr[0][4] = typeData[1];
            partArr[0][5] = typeData[2];
            partArr[0][6] = typeData[3];
         } else if (flipMode == 1) {
            partArr[0][1] = source.getType() & 0xffffff00 | typeData[0];
            partArr[0][3] = typeData[1];
            partArr[0][4] = typeData[2];
            partArr[0][5] = typeData[3];
            partArr[0][6] = typeData[4];
         }
         arrIndex = 1;
      } 
      if (source.getFlag() != 0) {
         partArr[arrIndex][0] = 2;
         partArr[arrIndex][2] = midVolume;
         byte flagData[] = this.cache.getFrameData(2, source.getFlag() & 0xff, midVolume, drawOrder);
         if (flipMode == 0) {
            partArr[arrIndex][1] = source.getFlag();
            partArr[arrIndex][3] = flagData[0];
            partArr[arrIndex][4] = flagData[1];
            partArr[arrIndex][5] = flagData[2];
            partArr[arrIndex][6] = flagData[3];
         } else if (flipMode == 1) {
            partArr[arrIndex][1] = source.getFlag() & 0xffffff00 | flagData[0];
            partArr[arrIndex][3] = flagData[1];
            partArr[arrIndex][4] = flagData[2];
            partArr[arrIndex][5] = flagData[3];
            partArr[arrIndex][6] = flagData[4];
         }
         arrIndex = (byte)(arrIndex + 1);
      } 
      if (source.getOffsetX() != 0) {
         partArr[arrIndex][0] = 3;
         partArr[arrIndex][2] = midVolume;
         byte offsetXData[] = this.cache.getFrameData(3, source.getOffsetX() & 0xff, midVolume, drawOrder);
         if (flipMode == 0) {
            partArr[arrIndex][1] = source.getOffsetX();
            partArr[arrIndex][3] = offsetXData[0];
            partArr[arrIndex][4] = offsetXData[1];
            partArr[arrIndex][5] = offsetXData[2];
            partArr[arrIndex][6] = offsetXData[3];
         } else if (flipMode == 1) {
            partArr[arrIndex][1] = source.getOffsetX() & 0xffffff00 | offsetXData[0];
            partArr[arrIndex][3] = offsetXData[1];
            partArr[arrIndex][4] = offsetXData[2];
            partArr[arrIndex][5] = offsetXData[3];
            partArr[arrIndex][6] = offsetXData[4];
         }
         arrIndex = (byte)(arrIndex + 1);
      } 
      if (source.getOffsetY() != 0) {
         partArr[arrIndex][0] = 4;
         partArr[arrIndex][2] = midVolume;
         byte offsetYData[] = this.cache.getFrameData(4, source.getOffsetY() & 0xff, midVolume, drawOrder);
         // Unlike the other three parts, this one always uses the five-byte layout, whatever
         // flipMode is.
         partArr[arrIndex][1] = source.getOffsetY() & 0xffffff00 | offsetYData[0];
         partArr[arrIndex][3] = offsetYData[1];
         partArr[arrIndex][4] = offsetYData[2];
         partArr[arrIndex][5] = offsetYData[3];
         partArr[arrIndex][6] = offsetYData[4];
         arrIndex = (byte)(arrIndex + 1);
      } 
      // The key joins the kind, id and column 2 of every row, plus drawOrder. Frames built from
      // the same parts therefore reuse one CompositeFrame from extraCache.
      String referenceCodename = "";
      byte frameIndex;
      for (frameIndex = 0; frameIndex < partArr.length; frameIndex++) {
         referenceCodename = referenceCodename + "" + partArr[frameIndex][0] + partArr[frameIndex][1] + partArr[frameIndex][2] + drawOrder;
      } 
      CompositeFrame frame;
      // A frame taken from the cache keeps the draw order it was first built with.
      if (!cache.extraCache.containsKey(referenceCodename)) {
         frame = new CompositeFrame(partArr, (byte)offsetX);
         cache.extraCache.put(referenceCodename, frame);
      } else {
         frame = (CompositeFrame)cache.extraCache.get(referenceCodename);
      }
      return frame;
   }

   public int getAnimId() {
      return this.animId;
   }

   public void setOffsetX(int offsetX) {
      this.offsetX = offsetX;
   }

   /**
    * The position is the animation's offset plus the current frame's offset row. The low four bits
    * of the frame word select the transform method, and loopCounter selects the group part.
    */
   public void draw(Graphics g) {
      CompositeFrame frame = this.frames[this.frameIndex];
      int xOff = this.offsetX + this.frameOffsets[this.frameIndex][0];
      int yOff = this.offsetY + this.frameOffsets[this.frameIndex][1];
      int method = this.frameData[this.frameIndex] & 0xF;
      frame.draw(g, xOff, yOff, method, this.loopCounter);
   }

   /**
    * Returns the source's offsetX id, not a measured width.
    */
   public int getSourceWidth() {
      return this.source.getOffsetX();
   }

   public void setOffsetY(int offsetY) {
      this.offsetY = offsetY;
   }

   /**
    * Both size getters report the current frame's size, so their results change as advance moves
    * through the frames.
    */
   public int getWidth() {
      return this.frames[this.frameIndex].getWidth();
   }

   public int getCycleCount() {
      return this.cycleCount;
   }

   public int getFrameIndex() {
      return this.frameIndex;
   }

   public byte getFrameX() {
      return this.frameOffsets[this.frameIndex][0];
   }

   public byte getFrameY() {
      return this.frameOffsets[this.frameIndex][1];
   }

   public int getHeight() {
      return this.frames[this.frameIndex].getHeight();
   }

   public void reset() {
      this.frameIndex = 0;
      this.tickCounter = 0;
      this.loopCounter = 0;
      this.cycleCount = 0;
   }

   /**
    * frameIndex moves on every call and wraps to 0 at the end, counting one finished cycle;
    * cycleCount stops at Integer.MAX_VALUE. loopCounter rises once per six calls and wraps after
    * 100 back to 0, so it spans 0..100. Example with three frames: the third call wraps back to
    * frame 0 and makes cycleCount 1.
    */
   public void advance() {
      this.tickCounter++;
      if (this.tickCounter > 5) {
         this.tickCounter = 0;
         this.loopCounter++;
         if (this.loopCounter > 100) {
            this.loopCounter = 0;
         }
      }
      this.frameIndex++;
      if (this.frameIndex >= this.frames.length) {
         this.frameIndex = 0;
         if (this.cycleCount < Integer.MAX_VALUE) {
            this.cycleCount++;
         }
      }
   }
}
