/*
 * Menu button that shows the back icon at offset 29,24 on the shared background, with bounds taken
 * from the background size.
 */
package app.menu;

import game.zodiac.PressableButton;

public class BackButton
  extends PressableButton
{
  public BackButton()
  {
    background = loadBitmap("button1.png", 36);
    pressOverlay = loadBitmap("button2.png", 36);
    icon = loadBitmap("back.png", 36);
    iconOffsetX = 29;
    iconOffsetY = 24;
    setBounds(0, 0, background.getWidth(), background.getHeight(), 20);
  }
}
