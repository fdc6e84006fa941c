/*
 * A NinePatchFrame built from the cached f.png skin at the given position and size.
 */
package app.ui.tiles;

import app.ui.shop.ImageCache;

public class DefaultFrame extends NinePatchFrame
{
    public DefaultFrame(int x, int y, int width, int height, int align)
    {
        super(ImageCache.acquireImage("f.png", 5), x, y, width, height, align);
    }
}
