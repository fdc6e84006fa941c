/*
 * Menu button that shows the account icon over the shared button background, with a press overlay
 * and bounds sized to the background.
 */
package app.menu;

import game.zodiac.PressableButton;

public class AccountButton
  extends PressableButton
{
  public AccountButton()
  {
    background = loadBitmap("button1.png", 36);
    pressOverlay = loadBitmap("button2.png", 36);
    icon = loadBitmap("account.png", 36);
    iconOffsetX = 23;
    iconOffsetY = 24;
    setBounds(0, 0, background.getWidth(), background.getHeight(), 20);
  }
}
