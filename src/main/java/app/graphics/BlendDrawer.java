/*
 * Draws an image at a point by wrapping it in an OrientedSprite and turning the caller's mode code
 * into an orientation number.
 */
package app.graphics;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.sprite2.OrientedSprite;

public class BlendDrawer
  implements PixelDrawer
{
  /**
   * Modes 1, 2, 3, 4, 5, 8 and 9 map to 2, 5, 7, 3, 1, 6 and 4. Any other mode, including 0, gives
   * 0.
   */
  private int toOrientation(int mode)
  {
    int i = 0;
    switch (mode)
    {
    default:
      break;
    case 1:
      i = 2;
      break;
    case 2:
      i = 5;
      break;
    case 3:
      i = 7;
      break;
    case 4:
      i = 3;
      break;
    case 5:
      i = 1;
      break;
    case 8:
      i = 6;
      break;
    case 9:
      i = 4;
    }
    return i;
  }

  @Override
  public void draw(Graphics g, Image image, int x, int y, int mode)
  {
    OrientedSprite sprite = new OrientedSprite(image);
    sprite.setOrientation(toOrientation(mode));
    sprite.setPosition(x, y);
    sprite.draw(g);
  }
}
