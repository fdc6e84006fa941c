/*
 * Builds the find-password button the same way as the enter-account button, with its own icon
 * drawn at the same offset.
 */
package app.ui.login;

import game.zodiac.PressableButton;

public class FindPasswordButton extends PressableButton
{
  public FindPasswordButton()
  {
    this.background = loadBitmap("button1.png", 36);
    this.pressOverlay = loadBitmap("button2.png", 36);
    this.icon = loadBitmap("findPassword.png", 36);
    this.iconOffsetX = 24;
    this.iconOffsetY = 31;
    setBounds(0, 0, this.background.getWidth(), this.background.getHeight(), 20);
  }
}
