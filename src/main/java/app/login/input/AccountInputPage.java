/*
 * A scene that pairs the confirm dialog with the input field. Each paint places the field 50
 * pixels below the dialog's top. A press on the field sets its focus, and the following release
 * opens the text dialog only if it also lands on the field.
 */
package app.login.input;

import platform.ui.graphics.Graphics;
import app.ui.role.DeleteRoleResponseHandler;
import engine.Scene;

public class AccountInputPage extends Scene {
  private AccountInputButton button;
  AccountInputField inputField;
  DeleteRoleResponseHandler listener;

  public AccountInputPage(int y, int width, int widget, DeleteRoleResponseHandler listener) {
    this.button = new AccountInputButton(this, y, width, widget);
    this.inputField = new AccountInputField();
    this.listener = listener;
  }

  @Override
  public void onDrag(int x, int y) {
    if (inputField.containsTouch(x, y)) {
      inputField.setFocused(true);
    }

    button.handlePress(x, y);
  }

  @Override
  public void paint(Graphics g) {
    button.paint(g);
    // The field has no fixed place and is positioned from the dialog on every paint, before it is
    // drawn.
    inputField.setPosition(button.getDrawX(), button.getTop() + 50, 17);
    inputField.paint(g);
  }

  @Override
  public void onPress(int x, int y) {
    if (inputField.isFocused() && inputField.containsTouch(x, y)) {
      inputField.openInputDialog();
    }

    // Focus is cleared on every release, so the dialog opens only when both the press and the
    // release hit the field.
    inputField.setFocused(false);
    button.handleRelease(x, y);
  }
}
