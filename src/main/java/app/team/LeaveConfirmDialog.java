/*
 * Confirmation modal for leaving the team. onOpened sends op 81 with a body from
 * TeamPanel.buildPacket that holds mode 0 and the own world id; onOpened and onClosed both clear
 * the scene.
 */
package app.team;

import app.screen.BaseDialogScreen;
import app.game2.GameMain;
import engine.GameCanvas;
import engine.Scene;
import java.io.IOException;
import app.game3.GameScreen;

/**
 * Confirmation modal shown before leaving the current team/party.
 *
 */
class LeaveConfirmDialog extends BaseDialogScreen {
    final TeamPanel owner;

    public LeaveConfirmDialog(TeamPanel owner) {
        super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        this.owner = owner;
    }

    @Override
    protected String getTitle() {
        return "\u662f\u5426\u9000\u51fa\u961f\u4f0d\uff1f";
    }

    @Override
    protected void onOpened() {
        // The scene is cleared before sending, so the dialog is gone even if sending throws; an
        // IOException is only printed.
        GameMain.switchScene((Scene) null);

        try {
            GameMain.loader.sendBytes((byte) 81,
                    this.owner.buildPacket(GameScreen.world.id, (byte) 0));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onClosed() {
        GameMain.switchScene((Scene) null);
    }
}
