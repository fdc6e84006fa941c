/*
 * Holds the parts built for a kind-3 row and draws one of them per call. With an offset table, the
 * byte passed to draw selects the part modulo the part count and shifts it by that table row's
 * columns 1 and 2; the shift is negated whenever a transform method is active. Without a table it
 * draws the part at currentIndex, which that constructor never moves from 0.
 */
package app.lookup;

import platform.ui.graphics.Graphics;

class PartGroup {
   private FramePart[] parts;
   private byte[][] offsets;
   private boolean hasOffsets;
   private int currentIndex;
   private final CompositeFrame owner;

   public PartGroup(CompositeFrame owner, FramePart[] parts) {
      this.owner = owner;
      this.parts = parts;
      this.hasOffsets = false;
   }

   public PartGroup(CompositeFrame owner, FramePart[] parts, byte[][] offsets) {
      this.owner = owner;
      this.parts = parts;
      this.offsets = offsets;
      this.hasOffsets = true;
   }

   public void draw(Graphics g, int x, int y, int method, byte b) {
      if (this.hasOffsets) {
         // Example: b = 7 with three parts selects index 1.
         this.currentIndex = b % this.parts.length;
         if (method == 0) {
            this.parts[this.currentIndex].draw(g, this.offsets[this.currentIndex][1] + x, this.offsets[this.currentIndex][2] + y, method);
         } else {
            this.parts[this.currentIndex].draw(g, this.offsets[this.currentIndex][1] * -1 + x, this.offsets[this.currentIndex][2] * -1 + y, method);
         }
      } else {
         this.parts[this.currentIndex].draw(g, x, y, method);
      }
   }
}
