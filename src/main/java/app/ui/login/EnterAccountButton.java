/*
 * Builds the enter-account button from the shared background and pressed overlay plus its own
 * icon, and sizes it to the background image.
 */
package app.ui.login;

import game.zodiac.PressableButton;

public class EnterAccountButton extends PressableButton
{
  public EnterAccountButton()
  {
    this.background = loadBitmap("button1.png", 36);
    this.pressOverlay = loadBitmap("button2.png", 36);
    this.icon = loadBitmap("enterAccount.png", 36);
    this.iconOffsetX = 24;
    this.iconOffsetY = 31;
    setBounds(0, 0, this.background.getWidth(), this.background.getHeight(), 20);
  }
}
