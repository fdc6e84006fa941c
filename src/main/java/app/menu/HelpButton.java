/*
 * Menu button with the help icon, whose click listener switches the game to the help screen.
 */
package app.menu;

import game.zodiac.PressableButton;

public class HelpButton
  extends PressableButton
{
  public HelpButton()
  {
    background = loadBitmap("button1.png", 36);
    pressOverlay = loadBitmap("button2.png", 36);
    icon = loadBitmap("help.png", 36);
    iconOffsetX = 29;
    iconOffsetY = 24;
    setBounds(0, 0, background.getWidth(), background.getHeight(), 20);
    setListener(new OpenSettingsAction());
  }
}
