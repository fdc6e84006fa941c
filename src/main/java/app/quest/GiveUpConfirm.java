/*
 * Confirmation box for a GiveUpDialog. Confirming closes the dialog, registers a GiveUpHandler and
 * sends the quest key as the request body. Cancelling only closes the dialog.
 */
package app.quest;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataWriter;
import game.ConfirmDialog;
import java.io.ByteArrayOutputStream;

class GiveUpConfirm
extends ConfirmDialog {
    final GiveUpDialog owner;

    GiveUpConfirm(GiveUpDialog giveUpDialog, String message, int x, int y, int anchor) {
        super(message, x, y, anchor);
        this.owner = giveUpDialog;
    }

    @Override
    public void onConfirm() {
        GameMain.removeScene(this.owner);
        try {
            // This pushMenuScreen is matched by the popScreen at the start of
            // GiveUpHandler.handle, which runs when the reply arrives.
            GameUtil.pushMenuScreen();
            // The handler is registered before the request is sent, so a reply can never arrive
            // with no handler waiting for it.
            GameMain.loader.registerHandler(new GiveUpHandler(this.owner.parent));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataWriter dataWriter = new DataWriter(byteArrayOutputStream);
            // The body holds only the quest key, reached through dialog, then button, then quest.
            dataWriter.writeUTF(this.owner.parent.task.getKey());
            byte[] data = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            dataWriter.close();
            GameMain.loader.sendBytes((byte)-106, data);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        GameMain.removeScene(this.owner);
    }
}
