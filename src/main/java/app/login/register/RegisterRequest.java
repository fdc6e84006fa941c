/*
 * Sends the account and password as two UTF strings under message 5, then handles the one-byte
 * result. On 0 it saves the credentials, merges them with any older account store, and opens a
 * LoginScreen with the new info. Codes 1 to 3 show a notice, and any other code is ignored. The
 * handler unregisters itself after every reply.
 */
package app.login.register;

import app.recordstore.RecordStore;
import app.storage.DataStore;
import app.game2.GameMain;
import app.ui.login.LoginScreen;
import data.stream.DataReader;
import data.stream.DataWriter;
import game.zodiac.GameUtils;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class RegisterRequest implements PacketHandler {
    final PasswordCheckAction action;

    public RegisterRequest(PasswordCheckAction action) {
        this.action = action;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(5);
    }

    @Override
    public void handle(ByteArrayInputStream bais) {
        try {
            DataReader dataReader = new DataReader(bais);
            int type = dataReader.readByte();
            switch (type) {
                case 0: // 成功
                    // Entry 1 holds the account and entry 2 the password, the layout
                    // RegisterAccountAction reads back.
                    DataStore.writeUTF("accountNormal", action.info.getAccount(), 1);
                    DataStore.writeUTF("accountNormal", action.info.getPassword(), 2);

                    if (DataStore.fileExists("account")) {
                        String account = DataStore.readUTF("account", "", 1);
                        String password = DataStore.readUTF("account", "", 2);
                        // accountMerger keeps the old pair in entries 1 and 2 and the new pair in
                        // entries 3 and 4; all are written before account is deleted, so an
                        // exception on any write skips the delete.
                        DataStore.writeUTF("accountMerger", account, 1);
                        DataStore.writeUTF("accountMerger", password, 2);
                        DataStore.writeUTF("accountMerger", action.info.getAccount(), 3);
                        DataStore.writeUTF("accountMerger", action.info.getPassword(), 4);
                        RecordStore.delete("account");
                    }

                    // Passes the info just registered rather than reading it back from storage.
                    new LoginScreen(action.screen, action.info, 0)
                            .setListener(action.screen.getLoginView());
                    break;
                case 1: // 账号被注册
                    GameUtils.showIntro("该账号已被注册。");
                    break;
                case 2:
                    GameUtils.showIntro("信息包含非法字符。");
                    break;
                case 3:
                    GameUtils.showIntro("验证码错误。");
                    break;
                default:
                    break;
            }

            dataReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so the handler is removed even when the reply fails to parse.
        GameMain.loader.unregisterHandler(getMessageId());
    }

    public void send() {
        try {
            // No waiting screen is pushed here; the one from the name check was already popped at
            // the start of its handle.
            GameMain.loader.registerHandler(this);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataWriter dataWriter = new DataWriter(baos);
            dataWriter.writeUTF(action.info.getAccount());
            dataWriter.writeUTF(action.info.getPassword());
            byte[] data = baos.toByteArray();
            GameMain.loader.sendBytes((byte) 5, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
