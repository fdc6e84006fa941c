/*
 * Confirmation dialog that warns that attacking a guard raises the kill value. On confirm it sends
 * the target's id on message -125 and registers a one-shot ChallengeMenuResultHandler for the
 * reply. ChallengeMenuAction supplies the target through its button.
 */
package app.duel;

import java.io.ByteArrayOutputStream;

import app.screen.BaseDialogScreen;
import engine.GameCanvas;
import app.game2.GameMain;
import data.stream.DataWriter;

class AttackGuardDialog extends BaseDialogScreen {
    final ChallengeMenuAction action;

    public AttackGuardDialog(ChallengeMenuAction action) {
        // Passes half the screen width and height, for example 120 and 160 on a 240 by 320 screen.
        super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        this.action = action;
    }

    @Override
    protected String getTitle() {
        // '¤' followed by a hex colour switches the text colour
        StringBuffer sb = new StringBuffer("攻击守卫会增加你的").append('¤').append("ff0000");
        // The second colour code sets the text back to white, so only the kill-value words show in
        // red.
        sb.append("杀戮值").append('¤').append("ffffff").append("，确定要攻击守卫吗？");
        return sb.toString();
    }

    @Override
    protected void onOpened() {
        // Closes the dialog first, then registers ChallengeMenuResultHandler before sending message
        // -125, so the reply on 131 is handled.
        GameMain.removeScene(this);
        try {
            GameMain.loader.registerHandler(new ChallengeMenuResultHandler(action));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataWriter dw = new DataWriter(baos);
            dw.writeInt(action.menu.target.id);
            // The bytes are copied out of the buffer before the writer and stream are closed.
            byte[] data = baos.toByteArray();
            dw.close();
            baos.close();
            GameMain.loader.sendBytes((byte) -125, data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onClosed() {
        // Cancelling only removes the dialog: no packet is sent and no handler is registered.
        GameMain.removeScene(this);
    }
}
