/*
 * Handles the connect reply (id 0) for a server row. It pops the connecting screen and reads one
 * result byte. On 0 it starts auto login for channel 0 or the game login otherwise; on 1 it shows
 * an overflow message.
 */
package app.serverlist.login;

import app.home.HomePanel;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import engine.SceneManager;
import app.game2.GameMain;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import ysj.main.GameActivity;

public class ConnectResultHandler implements PacketHandler {

    final ServerItem item;

    public ConnectResultHandler(ServerItem item) {
        this.item = item;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(0);
    }

    @Override
    public void handle(ByteArrayInputStream data) {
        // Pairs with the screen pushed by ServerItem.connect or onClick.
        GameUtil.popScreen();
        DataReader reader = new DataReader(data);
        try {//连接服务器结果
            byte result = reader.readByte();
            System.out.println("连接成功server  " + result);
            switch (result) {
                case 0:
                    if (GameActivity.getInstance().getChannelId() == 0)
                        item.autoLogin();
                    else
                        item.enterGame();
                    break;
                case 1://连接溢出
                    GameUtil.showMessage("连接溢出", 1);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed read sends the user back to the home panel; the unregister below still
            // runs.
            SceneManager.switchScene(new HomePanel("连接溢出"));
        }
        GameMain.loader.unregisterHandler(getMessageId());
    }
}
