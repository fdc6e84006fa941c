/*
 * Dialog opened by ReturnTownButton that asks whether to log out and return to town. onOpened
 * removes the dialog, calls exitOrContinue on the button's MainPanel, then sends byte -50 through
 * GameMain.loader. An IOException from the send is only printed. onClosed just removes the dialog.
 */
package app.ui.menu;

import app.screen.BaseDialogScreen;
import engine.GameCanvas;
import app.game2.GameMain;
import java.io.IOException;

class LogoutDialog extends BaseDialogScreen {

    final ReturnTownButton owner;

    public LogoutDialog(ReturnTownButton button) {
        super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        owner = button;
    }

    @Override
    protected String getTitle() {
        StringBuffer buf = new StringBuffer();
        buf.append("\u00a4ffffff").append("是否要登出回城？");
        return buf.toString();
    }

    @Override
    protected void onOpened() {
        GameMain.removeScene(this);
        // Reaches the panel through ReturnTownButton's package-private owner field, which is why
        // this dialog shares that package.
        owner.owner.exitOrContinue();
        try {
            // ask the server to log out and return to town
            GameMain.loader.sendByte((byte) -50);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onClosed() {
        GameMain.removeScene(this);
    }
}
