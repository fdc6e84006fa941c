/*
 * A text field drawn as a password label image, an underline beneath it and the current text in
 * white. Tapping it plays a sound and opens an InputDialog seeded with the current text. The text
 * changes only when AccountInputCallback.submit stores a non-empty value. The focused flag is only
 * stored here; the owning page sets and reads it.
 */
package app.login.input;

import moveber.game.R;
import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import audio.SoundEffects;
import dialog.InputDialog;

public class AccountInputField extends BaseView {
  String text;
  private boolean focused;
  private ImageWidget passwordImage;
  private ImageWidget underline;

  public AccountInputField() {
    this.text = "";
    this.passwordImage = new ImageWidget(loadBitmap("password.png", 36));
    this.underline = new ImageWidget(loadBitmap("line5.png", 36));
    setBounds(anchorX, anchorY, passwordImage.getSpan() + underline.getSpan() + 5, passwordImage.getY(), 20);
  }

  public String getText() {
    return text;
  }

  @Override
  public void paint(Graphics g) {
    // The images are placed from the field's current position at every paint, so a position the
    // page sets just before painting takes effect in the same frame.
    passwordImage.setPosition(this.getX(), this.getTop(), 20);
    underline.setPosition(passwordImage.getLeft(), passwordImage.getBottom() + 5, 36);
    passwordImage.paint(g);
    underline.paint(g);
    g.setColor(0xFFFFFF);
    g.drawString(this.text, underline.getX() + 30, passwordImage.getBottom(), 36);
  }

  public void setFocused(boolean focused) {
    this.focused = focused;
  }

  public boolean isFocused() {
    return focused;
  }

  public void openInputDialog() {
    SoundEffects.playSound((byte) 4, 1);
    new InputDialog(text, R.layout.chatinput, R.id.chatEditText, 16, new AccountInputCallback(this));
  }
}
