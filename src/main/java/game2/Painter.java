/*
 * Single-method callback that draws at a position with separate horizontal and vertical scale
 * factors.
 */
package game2;

import platform.ui.graphics.Graphics;

public interface Painter {
    void paint(Graphics graphics, int x, int y, float scaleX, float scaleY);
}
