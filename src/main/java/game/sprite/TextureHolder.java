/*
 * Takes an Image in its constructor and keeps no state.
 */
package game.sprite;

import platform.ui.graphics.Image;

public class TextureHolder
{
  public TextureHolder(Image image)
  {
  }
}
