/*
 * The confirm dialog shown by an AccountInputPage. Confirming removes the page scene and, when the
 * page has a listener, passes the field's current text to its deleteRole. Cancelling only removes
 * the page.
 */
package app.login.input;

import platform.ui.graphics.Graphics;
import app.ui.role.DeleteRoleResponseHandler;
import app.game2.GameMain;
import game.ui.dialog.ConfirmDialog;

public class AccountInputButton extends ConfirmDialog {
  final AccountInputPage page;

  public AccountInputButton(AccountInputPage page, int y, int width, int height) {
    super(y, width, height);
    this.page = page;
  }

  @Override
  public void onConfirm() {
    // The page scene is removed before the listener runs, so deleteRole is called after the dialog
    // has left the scene.
    GameMain.removeScene(this.page);
    if (this.page.listener != null) {
      this.page.listener.deleteRole(this.page.inputField.getText());
    }
  }

  @Override
  public void paint(Graphics g) {
    super.paint(g);
  }

  @Override
  public void onCancel() {
    GameMain.removeScene(this.page);
  }
}
