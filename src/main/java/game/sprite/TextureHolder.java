package game.sprite;

import lcdui.android.graphics.Image;

public class TextureHolder
{
  public TextureHolder(Image image)
  {
  }
}
