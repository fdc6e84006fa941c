/*
 * Requests a generated account for this device and logs in with it. sendQuickRegister registers
 * the handler under id 235, pushes a waiting screen and sends the machine id as message -21, which
 * as an unsigned byte is 256 - 21 = 235. The reply pops the screen. On result 0 it stores the
 * returned user and password in fields 1 and 2 of the "account" store, which ServerItem.autoLogin
 * reads on later logins, and sends an account login.
 */
package app.serverlist.login;

import app.home.HomePanel;
import app.game2.GameMain;
import app.storage.DataStore;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import data.stream.DataWriter;
import engine.SceneManager;
import game.ui.GameClient;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class QuickRegisterHandler implements PacketHandler {

    final ServerItem item;
    private boolean waiting;

    public QuickRegisterHandler(ServerItem server) {
        this.item = server;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(235);
    }

    @Override
    public void handle(ByteArrayInputStream data) {
        this.waiting = false;
        GameUtil.popScreen();
        DataReader reader = new DataReader(data);

        try {
            byte result = reader.readByte();
            if (result == 0) {
                String user = reader.readUTF();
                String password = reader.readUTF();
                DataStore.writeUTF("account", user, 1);
                DataStore.writeUTF("account", password, 2);
                GameClient.setAccount(user);
                GameClient.setPassword(password);
                (new LoginResultHandler(this.item, user, password)).sendAccountLogin(user, password);
            } else {
                // Any nonzero result only shows a message; nothing is retried.
                GameUtil.showMessage("快速注册失败", 2);
                System.out.println("快速注册失败3");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed read returns to the home panel.
            SceneManager.switchScene(new HomePanel("快速注册失败"));
            System.out.println("快速注册失败4");
        }
    }

    public void sendQuickRegister() {
        try {
            GameMain.loader.registerHandler(this);
            this.waiting = true;
            GameUtil.pushNamedScreen("快速注册账号");
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            DataWriter writer = new DataWriter(os);
            writer.writeUTF(GameClient.getMachineId());
            byte[] value = os.toByteArray();
            GameMain.loader.sendBytes((byte) -21, value);
        } catch (IOException e) {
            e.printStackTrace();
            // Undoes the waiting screen when building or sending the request fails after it was
            // pushed.
            if (this.waiting) {
                this.waiting = false;
                GameUtil.popScreen();
            }
        }
    }
}
