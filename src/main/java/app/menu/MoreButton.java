/*
 * Menu button that shows the more icon at offset 29,24 on the shared background; no click listener
 * is set here.
 */
package app.menu;

import game.zodiac.PressableButton;

public class MoreButton
  extends PressableButton
{
  public MoreButton()
  {
    background = loadBitmap("button1.png", 36);
    pressOverlay = loadBitmap("button2.png", 36);
    icon = loadBitmap("more.png", 36);
    iconOffsetX = 29;
    iconOffsetY = 24;
    setBounds(0, 0, background.getWidth(), background.getHeight(), 20);
  }
}
