/*
 * Assembles one drawable frame from up to four image layers plus one optional group of alternating
 * parts, built from rows of seven integers each. The constructor routes each row by the kind in
 * its column 0: kinds 1, 2 and 4 each become a single FramePart, and kind 3 becomes a PartGroup.
 * draw paints whichever parts are present in one of two fixed orders chosen by drawOrder.
 * FramePart calls back into computeFlags and transformCoordsOf, and these use partOne's offsets
 * and image size as the box for mirroring, so those paths need partOne to be set.
 */
package app.lookup;

import platform.ui.graphics.Graphics;

public class CompositeFrame {
   private FramePart partFour;
   private FramePart partOne;
   private PartGroup group;
   private FramePart partTwo;
   private byte drawOrder;

   /**
    * Row layout as read here: [0] kind, [1] id, [2] value passed to Particle.getPartTable for kind
    * 3, [3] frame index for the cache, [4] flag, [5] x offset, [6] y offset. A later row of the
    * same kind replaces the earlier part, and rows of any other kind are ignored.
    */
   public CompositeFrame(int[][] partArr, byte drawOrder) {
      this.drawOrder = drawOrder;
      for (int i = 0; i < partArr.length; i++) {
         switch (partArr[i][0]) {
            case 1:
               this.partOne = new FramePart(this, partArr[i][5], partArr[i][6], partArr[i][4], SpriteAnimation.cache.getFrame(partArr[i][0], partArr[i][1], partArr[i][3]));
               break;
            case 2:
               this.partTwo = new FramePart(this, partArr[i][5], partArr[i][6], partArr[i][4], SpriteAnimation.cache.getFrame(partArr[i][0], partArr[i][1], partArr[i][3]));
               break;
            case 3:
               // For kind 3, the table from Particle sets how many parts the group holds. When it
               // has several rows, each row supplies its own frame index (column 0) and flag
               // (column 3) in place of the shared ones.
               byte[][] animList = Particle.getPartTable(partArr[i][1] & 0xff, partArr[i][2]);
               FramePart[] parts = new FramePart[animList.length];
               for (int j = 0; j < parts.length; j++) {
                  if (animList.length == 1) {
                     parts[j] = new FramePart(this, partArr[i][5], partArr[i][6], partArr[i][4], SpriteAnimation.cache.getFrame(partArr[i][0], partArr[i][1], partArr[i][3]));
                  } else {
                     parts[j] = new FramePart(this, partArr[i][5], partArr[i][6], animList[j][3], SpriteAnimation.cache.getFrame(partArr[i][0], partArr[i][1], animList[j][0]));
                  }
               }
               // A single part gets the constructor without a table, so PartGroup draws it with no
               // per-part shift. Otherwise the table is kept, and its columns 1 and 2 shift each
               // part.
               if (parts.length == 1) {
                  this.group = new PartGroup(this, parts);
               } else {
                  this.group = new PartGroup(this, parts, animList);
               }
               break;
            case 4:
               this.partFour = new FramePart(this, partArr[i][5], partArr[i][6], partArr[i][4], SpriteAnimation.cache.getFrame(partArr[i][0], partArr[i][1], partArr[i][3]));
               break;
         }
      }
   }
   
   // Maps flag bit 2, 4 or 8 to 1, 2 or 3; anything else to 0.
   private byte toQuadrant(int v) {
      int quadrant = 0;
      if ((v & 2) > 0) {
         quadrant = 1;
      } else if ((v & 4) > 0) {
         quadrant = 2;
      } else if ((v & 8) > 0) {
         quadrant = 3;
      }
      return (byte) quadrant;
   }
   
   /**
    * Composes two orientation flags. The quadrant codes are added modulo 4 and turned back into a
    * single bit, then bit 0 of v2 is XORed in. Example: v1 = 4 (quadrant 2) and v2 = 8 (quadrant
    * 3) give (2+3)%4 = 1, so the result is 1<<1 = 2, and bit 0 of v2 is 0, so it stays 2.
    */
   private int combineFlags(int v1, int v2) {
      int quadrant = (this.toQuadrant(v1) + this.toQuadrant(v2)) % 4;
      int composed = 0;
      if (quadrant > 0) {
         composed |= 1 << quadrant;
      }
      composed ^= v2 & 1;
      return composed;
   }
   
   /**
    * Static bridge that lets FramePart reach its owner's private combineFlags.
    */
   static int computeFlags(CompositeFrame f, int v1, int v2) {
      return f.combineFlags(v1, v2);
   }
   
   /**
    * Mirrors a part's offset inside the box of partOne, whose width is its image width plus twice
    * its x offset (and likewise for the height). Mode 1 mirrors horizontally, 5 vertically and 4
    * both; any other mode returns the offsets unchanged. Example for mode 4 with partOne at offset
    * (2,3) and a 10x8 image: the box is 14x14, so a 4x4 part at (1,1) moves to (14-1-4, 14-1-4) =
    * (9,9).
    */
   private int[] transformCoords(int xo, int yo, int w, int h, int flip) {
      int[] offsets = new int[] {
         xo, yo
      };
      if (flip == 1) {
         int bbox = (this.partOne.getOffsetX() << 1) + this.partOne.getImageWidth();
         if (xo < 0) {
             offsets[0] = bbox - this.partOne.getOffsetX() - (xo - this.partOne.getOffsetX()) - w;
         } else {
             offsets[0] = bbox - this.partOne.getOffsetX() - (xo - this.partOne.getOffsetX()) - w;
         }
         offsets[1] = yo;
      } else if (flip == 5) {
         int bbox = (this.partOne.getOffsetY() << 1) + this.partOne.getImageHeight();
         offsets[0] = xo;
         offsets[1] = bbox - yo - h;
      } else if (flip == 4) {
         int bboxw = (this.partOne.getOffsetX() << 1) + this.partOne.getImageWidth();
         int bboxh = (this.partOne.getOffsetY() << 1) + this.partOne.getImageHeight();
         offsets[0] = bboxw - xo - w;
         offsets[1] = bboxh - yo - h;
      }
      return offsets;
   }
   
   /**
    * Static bridge used by FramePart.draw to reach the private transformCoords.
    */
   static int[] transformCoordsOf(CompositeFrame cf, int a, int b, int c, int d, int e) {
      return cf.transformCoords(a, b, c, d, e);
   }

   public int getWidth() {
      return this.partOne.getImageHeight();
   }

   public int getHeight() {
      return this.partOne.getImageWidth();
   }

   /**
    * drawOrder 0 paints partOne, the group, partTwo and then partFour; drawOrder 1 paints partFour
    * first and the group last. Any other drawOrder draws nothing, and absent parts are skipped.
    * The byte b goes only to the group, which uses it to choose a part.
    */
   public void draw(Graphics g, int x, int y, int method, byte b) {
      if (this.drawOrder == 0) {
         if (this.partOne != null) {
            this.partOne.draw(g, x, y, method);
         }
         if (this.group != null) {
            this.group.draw(g, x, y, method, b);
         }
         if (this.partTwo != null) {
            this.partTwo.draw(g, x, y, method);
         }
         if (this.partFour != null) {
            this.partFour.draw(g, x, y, method);
         }
      } else if (this.drawOrder == 1) {
         if (this.partFour != null) {
            this.partFour.draw(g, x, y, method);
         }
         if (this.partOne != null) {
            this.partOne.draw(g, x, y, method);
         }
         if (this.partTwo != null) {
            this.partTwo.draw(g, x, y, method);
         }
         if (this.group != null) {
            this.group.draw(g, x, y, method, b);
         }
      }
   }
}
