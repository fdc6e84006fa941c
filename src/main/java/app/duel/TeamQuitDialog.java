/*
 * Confirmation dialog shown before a team invite while arena mode is running. Confirming sends the
 * invite, then registers ArenaExitHandler and sends the one-byte request -16; cancelling only
 * plays a sound. Both paths call switchScene(null) twice.
 */
package app.duel;

import java.io.ByteArrayOutputStream;
import app.game2.GameMain;
import app.screen.BaseDialogScreen;
import audio.SoundEffects;
import data.stream.DataWriter;
import engine.GameCanvas;
import engine.Scene;

class TeamQuitDialog extends BaseDialogScreen {
    public TeamQuitDialog(ActionButton button) {
        // Centred at half the screen width and height, with anchor 3.
        super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        this.owner = button;
    }

    @Override
    protected String getTitle() {
        return "您当前在竞技模式，组队将退出竞技模式,是否退出？";
    }

    @Override
    protected void onOpened() {
        SoundEffects.playSound((byte)4, 1);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataWriter writer = new DataWriter(bytes);

        try {
            writer.writeInt(this.owner.target.id);
            byte[] data = bytes.toByteArray();
            GameMain.loader.sendBytes((byte)80, data);
            // The handler is registered before its request byte is sent, so the reply has a
            // handler waiting.
            GameMain.loader.registerHandler(new ArenaExitHandler(this));
            GameMain.loader.sendByte((byte)-16);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        GameMain.switchScene((Scene)null);
        GameMain.switchScene((Scene)null);
    }

    @Override
    protected void onClosed() {
        SoundEffects.playSound((byte)3, 1);
        GameMain.switchScene((Scene)null);
        GameMain.switchScene((Scene)null);
    }

    final ActionButton owner;
}
