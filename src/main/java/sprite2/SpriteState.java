/*
 * Abstract drawable driven by SpriteObject: update advances it, and draw receives origin plus
 * scroll offset and frameDelay.
 */
package sprite2;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public abstract class SpriteState {

    public Image[] frames;
    public Image data;

    public abstract void update();

    public abstract void draw(Graphics graphics, int posX, int posY, int ys);

    public abstract int getWidth();

    public abstract int getHeight();
}
