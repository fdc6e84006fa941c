package game2;

import u.a.b.Graphics;

public interface Painter {
    /**
     * Draws at x, y, scaled separately along each axis.
     */
    void paint(Graphics graphics, int x, int y, float scaleX, float scaleY);
}
