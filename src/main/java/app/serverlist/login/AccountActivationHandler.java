/*
 * Sends an activation request as message 4 and handles the reply registered under id 4. The
 * request registers this handler and pushes a waiting screen; the reply pops that screen and reads
 * one status byte. On status 0, a new LoginResultHandler continues: an account login with the
 * stored account and password for channel 0, otherwise a game login with the stored account.
 * Status 1 shows a failure notice, and the handler is unregistered after each reply.
 */
package app.serverlist.login;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import data.stream.DataWriter;
import game.ui.GameClient;
import game.zodiac.GameUtils;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import ysj.main.GameActivity;

/**
 * 账号激活：发送激活请求并处理结果.
 */
public class AccountActivationHandler implements PacketHandler {

    final ServerItem item;
    private boolean waiting;

    public AccountActivationHandler(ServerItem server) {
        this.item = server;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(4);
    }

    @Override
    public void handle(ByteArrayInputStream data) {
        // Channel 0 logs in with account and password; any other channel logs in through the game
        // login with the account alone.
        if (GameActivity.getInstance().getChannelId() == 0) {
            onActivation(data);
        } else {
            onGameActivation(data);
        }
    }

    public void sendActivation() {
        try {
            // Registered before sending, so the reply has a handler when it arrives.
            GameMain.loader.registerHandler(this);
            GameUtil.pushNamedScreen("账号激活中");
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataWriter writer = new DataWriter(bos);
            // The request body is a single UTF string.
            writer.writeUTF("");
            byte[] data = bos.toByteArray();
            GameMain.loader.sendBytes((byte) 4, data);
            bos.close();
            writer.close();
            this.waiting = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivation(ByteArrayInputStream data) {
        this.waiting = false;
        // Pops the screen pushed by sendActivation before parsing, so the screen closes even if
        // reading fails.
        GameUtil.popScreen();
        try {
            DataReader reader = new DataReader(data);
            byte status = reader.readByte();
            switch (status) {
                case 0:
                    String account = GameClient.getAccount();
                    String password = GameClient.getPassword();
                    // The account login needs both credentials; if either is missing, the flow
                    // ends with a notice.
                    if (account == null || password == null) {
                        GameUtils.showIntro("用户名错误，游戏激活失败！");
                        break;
                    }
                    new LoginResultHandler(item, account, password).sendAccountLogin(account, password);
                    break;
                case 1:
                    GameUtils.showIntro("游戏激活失败！");
                    break;
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Status values other than 0 and 1 do nothing. The handler is still unregistered here,
        // after the try block, so a failed read also unregisters it.
        GameMain.loader.unregisterHandler(getMessageId());
    }

    public void onGameActivation(ByteArrayInputStream data) {
        this.waiting = false;
        GameUtil.popScreen();
        try {
            DataReader reader = new DataReader(data);
            byte status = reader.readByte();
            switch (status) {
                case 0:
                    new LoginResultHandler(item).sendGameLogin(GameClient.getAccount());
                    break;
                case 1:
                    GameUtils.showIntro("游戏激活失败！");
                    break;
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        GameMain.loader.unregisterHandler(getMessageId());
    }
}
