/*
 * Confirm-dialog button for deleting a role: confirming closes the dialog, shows the menu screen
 * and sends a delete request, while cancelling only closes the dialog.
 */
package game.ui;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataWriter;
import engine.SceneManager;
import game.ConfirmDialog;
import java.io.ByteArrayOutputStream;

class DeleteConfirmButton extends ConfirmDialog {
    final DeleteConfirmDialog dialog;

    public DeleteConfirmButton(DeleteConfirmDialog dialog, String message, int x, int y, int anchor) {
        super(message, x, y, anchor);
        this.dialog = dialog;
    }

    public void onConfirm() {
        SceneManager.switchScene(null);
        GameUtil.pushMenuScreen();
        SoundEffects.playSound((byte) 4, 1);

        try {
            // The reply handler is registered before the request is sent so a reply to message 11
            // finds it waiting; DeleteRoleResponseHandler pops the screen and then unregisters
            // itself.
            GameMain.loader.registerHandler(new DeleteRoleResponseHandler(this.dialog.button));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataWriter writer = new DataWriter(out);
            // The payload is the role name followed by a second, empty UTF string.
            writer.writeUTF(this.dialog.role.name);
            writer.writeUTF("");
            byte[] data = out.toByteArray();
            writer.close();
            out.close();
            GameMain.loader.sendBytes((byte) 11, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onCancel() {
        SoundEffects.playSound((byte) 3, 1);
        SceneManager.switchScene(null);
    }
}
