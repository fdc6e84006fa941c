/*
 * Sends message 14 carrying the account, verify code and token, and handles the single reply. send
 * registers this handler before sending and pushes a menu screen. handle pops that screen, shows a
 * message for the status byte and unregisters itself.
 */
package app.ui.register;

import app.ui.role.RoleSelectScreen;
import app.game2.GameMain;
import app.storage.DataStore;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import data.stream.DataWriter;
import game.zodiac.GameUtils;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

class RegisterRequest implements PacketHandler {
    final SubmitAction owner;

    RegisterRequest(SubmitAction submitAction) {
        this.owner = submitAction;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(14);
    }

    @Override
    public void handle(ByteArrayInputStream in) {
        // Pops the screen pushed in send before reading, so this happens even if reading fails.
        GameUtil.popScreen();

        try {
            DataReader reader = new DataReader(in);
            byte status = reader.readByte();

            switch (status) {
                // Status 0 saves the token under the key accountNormal and opens RoleSelectScreen
                // from the client's current login view; status 1, status 2 and any other value
                // only show a message.
                case 0:
                    GameUtils.showIntro("修改密码成功！");
                    DataStore.writeUTF("accountNormal", this.owner.account.getToken(), 2);
                    new RoleSelectScreen(this.owner.game)
                            .setListener(this.owner.game.getLoginView());
                    break;
                case 1:
                    GameUtils.showIntro("密码错误！");
                    break;
                case 2:
                    GameUtils.showIntro("该账号不存在！");
                    break;
                default:
                    GameUtils.showIntro("账号异常！");
                    break;
            }

            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sits outside the try, so the handler is removed even after a read error.
        GameMain.loader.unregisterHandler(getMessageId());
    }

    public void send() {
        SoundEffects.playSound((byte) 4, 1);

        try {
            // Registered before sending so that handle can receive the reply.
            GameMain.loader.registerHandler(this);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataWriter writer = new DataWriter(buffer);
            writer.writeUTF(this.owner.account.getAccount());   // 登陆账号
            writer.writeUTF(this.owner.account.getVerifyCode());
            writer.writeUTF(this.owner.account.getToken());
            byte[] packet = buffer.toByteArray();
            GameMain.loader.sendBytes((byte) 14, packet);
            GameUtil.pushMenuScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
