/*
 * The register button: background, pressed overlay, and an icon at offset (24, 31). Its size is
 * the background's, and it sits at 0, 0 until the page places it.
 */
package app.login.register;

import game.zodiac.PressableButton;

public class AccountRegistButton extends PressableButton {
  public AccountRegistButton() {
    background = loadBitmap("button1.png", 36);
    pressOverlay = loadBitmap("button2.png", 36);
    icon = loadBitmap("AccountRegist.png", 36);
    iconOffsetX = 24;
    iconOffsetY = 31;
    setBounds(0, 0, background.getWidth(), background.getHeight(), 20);
  }
}
