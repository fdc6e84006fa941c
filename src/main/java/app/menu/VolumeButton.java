/*
 * Menu button with the volume icon at offset 19,24, whose click listener opens the options screen.
 */
package app.menu;

import game.zodiac.PressableButton;

public class VolumeButton
  extends PressableButton
{
  public VolumeButton()
  {
    background = loadBitmap("button1.png", 36);
    pressOverlay = loadBitmap("button2.png", 36);
    icon = loadBitmap("volume.png", 36);
    iconOffsetX = 19;
    iconOffsetY = 24;
    setBounds(0, 0, background.getWidth(), background.getHeight(), 20);
    setListener(new OpenOptionsAction());
  }
}
