/*
 * A renderable point that draws nothing and reports a settable center, with bottom Y always 0.
 */
package game2;

import platform.ui.graphics.Graphics;

public class FixedAnchor implements Renderable {
    public int posX;
    public int posY;

    public void draw(Graphics graphics, int x, int y) {
    }

    public int getCenterX() {
        return posX;
    }

    public int getCenterY() {
        return posY;
    }

    public int getBottomY() {
        return 0;
    }
}
