/*
 * Handles the reply to message 11, the delete request. It pops the screen GameUtil pushed before
 * sending, shows a message when the result byte is 1, and unregisters itself.
 */
package game.ui;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

/**
 * 删除角色返回
 */
class DeleteRoleResponseHandler implements PacketHandler {
    final DeleteRoleButton button;

    DeleteRoleResponseHandler(DeleteRoleButton button) {
        this.button = button;
    }

    public String getMessageId() {
        return String.valueOf(11);
    }

    public void handle(ByteArrayInputStream data) {
        GameUtil.popScreen();
        try {
            DataReader reader = new DataReader(data);
            switch (reader.readByte()) {
                case (byte) 1:
                    GameUtil.showMessage("密码错误", 1);
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when reading fails, so each handler instance serves exactly one reply.
        GameMain.loader.unregisterHandler(getMessageId());
    }
}
