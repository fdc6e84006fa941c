/*
 * Drawing contract: draw with two offsets, plus centre and bottom coordinates.
 */
package game2;

import platform.ui.graphics.Graphics;

public interface Renderable {
   void draw(Graphics g, int x, int y);

   int getCenterX();

   int getCenterY();

   int getBottomY();
}
