/*
 * Static helpers for random numbers, proportional scaling, easing a value toward a target, tiling
 * a framed box from nine images and an inclusive point-in-rectangle test.
 */
package app.game;

import java.util.Random;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class RandomUtil {
   public static final Random random = new Random();

   public static final int randomBelow(int bound) {
      // A bound of 1 or less gives 0 without drawing a random number.
      return bound <= 1 ? 0 : Math.abs(random.nextInt()) % bound;
   }

   public static final int scaledValue(int value, int max, int scale) {
      if (max == 0) {
         max = 1;
      }

      // A max of 0 is treated as 1. Example: value 30, max 120 and scale 50 give 0.25 * 50 = 12.5,
      // truncated to 12; value 200 is capped at 50. A negative ratio is not floored.
      float ratio = (float)value / (float)max;
      return (int)(Math.min(1.0F, ratio) * (float)scale);
   }

   // moves current half the way toward target, at least one step
   public static short moveToward(int target, int current) {
      if (current != target) {
         if (current < target) {
            // Shift binds more loosely than subtraction, so this halves the gap. Example: from 0
            // toward 10 the values go 5, 7, 8, 9, 10, and the last steps use the minimum of 1. The
            // result is cast to short.
            current += Math.max(1, target - current >> 1);
         } else {
            current -= Math.max(1, current - target >> 1);
         }
      }

      return (short)current;
   }

   // draws a nine-part frame: parts[0], [2], [4], [6] are corners, [1], [3], [5], [7] are edges
   public static final void drawFrame(Graphics g, Image[] parts, int x, int y, int width, int height, int anchor) {
      // Shifts x and y so that they name the top-left corner; any anchor not listed here is
      // treated as already top-left.
      switch(anchor) {
      case 3:
         x -= width >> 1;
         y -= height >> 1;
         break;
      case 6:
         y -= height >> 1;
         break;
      case 10:
         x -= width;
         y -= height >> 1;
         break;
      case 17:
         x -= width >> 1;
         break;
      case 24:
         x -= width;
         break;
      case 33:
         x -= width >> 1;
         y -= height;
         break;
      case 36:
         y -= height;
         break;
      case 40:
         x -= width;
         y -= height;
      }

      // The size of parts[0] sets the tile size for every part.
      int tileWidth = parts[0].getWidth();
      int tileHeight = parts[0].getHeight();
      // Example: width 50 with 16-pixel tiles gives (50 - 32) / 16 + 1 = 2 columns, so one edge
      // tile sits at x + 16. Because 50 % 16 is 2, another tile is drawn ending at right to close
      // the gap.
      int columns = (width - (tileWidth << 1)) / tileWidth + 1;
      int rows = (height - (tileHeight << 1)) / tileHeight + 1;
      int right = x + width - tileWidth;
      int bottom = y + height - tileHeight;
      boolean fitsWidth = width % tileWidth == 0;
      boolean fitsHeight = height % tileHeight == 0;
      g.setColor(16777215);
      // White fills the inside before the border is drawn over it.
      g.fillRect(x + tileWidth, y + tileHeight, width - (tileWidth << 1), height - (tileHeight << 1));

      int i;
      // parts[1] is the top edge and parts[5] is the bottom edge.
      for(i = 1; i < columns; ++i) {
         g.drawImage(parts[1], i * tileWidth + x, y, 20);
         g.drawImage(parts[5], i * tileWidth + x, bottom, 20);
      }

      if (!fitsWidth) {
         g.drawImage(parts[1], right, y, 24);
         g.drawImage(parts[5], right, bottom, 24);
      }

      // parts[7] is the left edge and parts[3] is the right edge.
      for(i = 1; i < rows; ++i) {
         g.drawImage(parts[7], x, i * tileHeight + y, 20);
         g.drawImage(parts[3], right, i * tileHeight + y, 20);
      }

      // The vertical filler is drawn only when the box is taller than two tiles; the horizontal
      // filler above has no such check.
      if (height > tileHeight << 1 && !fitsHeight) {
         g.drawImage(parts[3], right, bottom, 36);
         g.drawImage(parts[7], x, bottom, 36);
      }

      // Corners are drawn last so that they cover any edge tile overlapping them: parts[0] is
      // top-left, [2] top-right, [6] bottom-left and [4] bottom-right.
      g.drawImage(parts[0], x, y, 20);
      g.drawImage(parts[2], right, y, 20);
      g.drawImage(parts[6], x, bottom, 20);
      g.drawImage(parts[4], right, bottom, 20);
   }

   public static boolean inRect(int x, int y, int left, int top, int right, int bottom) {
      // All four edges count as inside.
      return x >= left && y >= top && x <= right && y <= bottom;
   }
}
