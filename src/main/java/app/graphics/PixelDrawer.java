/*
 * Draws an image at a point using a mode code.
 */
package app.graphics;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public abstract interface PixelDrawer
  {
    public abstract void draw(Graphics g, Image image, int x, int y, int mode);
  }
