/*
 * Dialog opened by MainMenuButton that asks whether to return to the main menu. onOpened removes
 * the dialog, plays sound 4, then switches to a FadingSprite carrying a new LogoutAction. onClosed
 * only removes the dialog, so no reset or scene switch happens on that path.
 */
package app.ui.menu;

import app.screen.BaseDialogScreen;
import audio.SoundEffects;
import engine.GameCanvas;
import app.game2.GameMain;
import app.game3.FadingSprite;

class ConfirmMenuDialog extends BaseDialogScreen {

    final MainMenuButton owner;

    public ConfirmMenuDialog(MainMenuButton button) {
        // Both halved screen sizes are passed as the dialog position; for example, a 480 by 320
        // screen gives 240 and 160.
        super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        owner = button;
    }

    @Override
    protected String getTitle() {
        StringBuffer buf = new StringBuffer();
        buf.append("\u00a4ffffff")
                .append("是否要回到主菜单？");
        return buf.toString();
    }

    @Override
    protected void onOpened() {
        GameMain.removeScene(this);
        SoundEffects.playSound((byte) 4, 1);
        FadingSprite task = new FadingSprite(new LogoutAction());
        GameMain.switchScene(task);
    }

    @Override
    protected void onClosed() {
        GameMain.removeScene(this);
    }
}
