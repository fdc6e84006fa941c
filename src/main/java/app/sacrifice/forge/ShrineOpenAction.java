/*
 * Closes the top screen and sends the request that opens the sacrifice shrine for the dialog's
 * owner, then lets ShrineResponse read the reply.
 */
package app.sacrifice.forge;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataWriter;
import game.command.Action;

import java.io.ByteArrayOutputStream;

class ShrineOpenAction implements Action {

    final MercenarySelectDialog dialog;

    ShrineOpenAction(MercenarySelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void execute() {
        GameUtil.popScreen();
        try {
            // The handler is registered before the bytes go out, so it is already in place
            // whenever the reply arrives.
            GameMain.loader.registerHandler(new ShrineResponse(dialog));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataWriter dos = new DataWriter(bos);
            // The payload is the byte 1 followed by the owner id as an int, sent under message -4.
            // Any failure is only printed.
            dos.writeByte(1);
            dos.writeInt(dialog.ownerId);
            byte[] bytes = bos.toByteArray();
            bos.close();
            dos.close();
            GameMain.loader.sendBytes((byte) -4, bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
