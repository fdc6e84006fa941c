/*
 * The account-change button, laid out the same way as the register button but with its own icon.
 * Both use the same background, so they are the same size.
 */
package app.login.register;

import game.zodiac.PressableButton;

public class ChangeAccountButton extends PressableButton {
  public ChangeAccountButton() {
    background = loadBitmap("button1.png", 36);
    pressOverlay = loadBitmap("button2.png", 36);
    icon = loadBitmap("changeAccount.png", 36);
    iconOffsetX = 24;
    iconOffsetY = 31;
    setBounds(0, 0, background.getWidth(), background.getHeight(), 20);
  }
}
