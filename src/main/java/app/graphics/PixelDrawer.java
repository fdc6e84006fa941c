package app.graphics;

import compat.micro.ui.Graphics;
import compat.micro.ui.Image;

/**
 * Draws an image at x, y using a mode value that each implementation interprets.
 */
public abstract interface PixelDrawer
  {
    public abstract void draw(Graphics paramGraphics, Image paramImage, int paramInt1, int paramInt2, int paramInt3);
  }
