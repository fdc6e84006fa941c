/*
 * Reward message dialog opened by CycleAnimation; confirming switches the scene to null and clears
 * the panel's popup field.
 */
package app.ui.skilltree;

import app.game2.GameMain;
import engine.Scene;
import game.ui.dialog.MessageDialog;

class PopupDialog extends MessageDialog {
  final CycleAnimation owner;
  
  public PopupDialog(CycleAnimation cycle, String text, int x, int y, int align) {
    super(text, x, y, align);
    this.owner = cycle;
  }
  
  @Override
  public void onConfirm() {
    GameMain.switchScene((Scene) null);
    this.owner.owner.popup = null;
  }
}
