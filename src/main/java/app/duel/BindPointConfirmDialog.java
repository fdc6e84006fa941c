/*
 * Asks whether to bind the current revival point. Confirm and cancel make the same two null scene
 * switches, then call BindPointAction.saveBindPoint with true and false respectively.
 */
package app.duel;

import app.screen.BaseDialogScreen;
import engine.GameCanvas;
import engine.Scene;
import app.game2.GameMain;

class BindPointConfirmDialog extends BaseDialogScreen {
    final BindPointAction action;

    public BindPointConfirmDialog(BindPointAction action) {
        super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        this.action = action;
    }

    @Override
    protected String getTitle() {
        return "是否要绑定当前复活点？";
    }

    @Override
    protected void onOpened() {
        // The switches and the call mirror onClosed, so the two answers differ only in the flag
        // passed.
        GameMain.switchScene((Scene) null);
        GameMain.switchScene((Scene) null);
        action.saveBindPoint(true);
    }

    @Override
    protected void onClosed() {
        GameMain.switchScene((Scene) null);
        GameMain.switchScene((Scene) null);
        action.saveBindPoint(false);
    }
}
