/*
 * Checks that the account name is free before registering, by sending message 6 with the account
 * as one UTF string. send pushes a menu screen and registers this handler before the bytes go out.
 * handle pops that screen and reads one byte: 0 starts a RegisterRequest, and 1 clears the account
 * row and asks for a new name.
 */
package app.login.register;

import app.ui.shop.GameUtil;
import app.game2.GameMain;
import data.stream.DataReader;
import data.stream.DataWriter;
import game.zodiac.GameUtils;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class CheckNameRequest implements PacketHandler {
    final PasswordCheckAction action;

    public CheckNameRequest(PasswordCheckAction action) {
        this.action = action;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(6);
    }

    @Override
    public void handle(ByteArrayInputStream bais) {
        // Popped before reading, matching the pushMenuScreen in send, so the waiting screen closes
        // whatever the reply holds.
        GameUtil.popScreen();
        try {
            DataReader dataReader = new DataReader(bais);
            int type = dataReader.readByte();
            switch (type) {
                case 0: // 用户名可用
                    (new RegisterRequest(action)).send();
                    break;
                case 1: // 用户名重复
                    // Unselecting the row and clearing the stored account makes the marker point
                    // at this row again on the next paint.
                    action.passwordRow.setSelected(false);
                    action.info.setAccount("");
                    action.passwordRow.setText("");
                    GameUtils.showIntro("用户名重复，请重新输入！");
            }

            GameMain.loader.unregisterHandler(getMessageId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void send() {
        try {
            GameUtil.pushMenuScreen();
            GameMain.loader.registerHandler(this);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataWriter dataWriter = new DataWriter(baos);
            dataWriter.writeUTF(action.info.getAccount());
            byte[] data = baos.toByteArray();
            GameMain.loader.sendBytes((byte) 6, data);
            baos.close();
            dataWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
            GameMain.loader.unregisterHandler(getMessageId());
            GameUtil.popScreen();
            GameUtils.showIntro("网络错误，请重试！");
        }
    }
}
