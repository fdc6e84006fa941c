/*
 * Sends login requests for one server row and handles their replies under id 1. sendAccountLogin
 * sends account and password as message 1; sendGameLogin sends a count byte and three strings as
 * message 9. Both register this handler first and push a waiting screen, which the reply parser
 * pops. handle picks the account reply parser for channel 0 and the game reply parser otherwise.
 * Replies lead to role selection, a waiting queue, a retry, the login screen or activation; codes
 * 0 and 2 to 5 unregister the handler, while codes 1 and 6 leave it registered.
 */
package app.serverlist.login;

import app.game2.GameMain;
import app.login.register.AccountInfo;
import app.storage.DataStore;
import app.ui.login.LoginScreen;
import app.ui.role.RoleSelectScreen;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import data.stream.DataWriter;
import game.WaitingDialog;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import ysj.main.GameActivity;

/**
 * 处理登录事件.
 */
public class LoginResultHandler implements PacketHandler {

    /**
     * The row whose game, session and queue dialog the reply parsers use.
     */
    final ServerItem item;
    private boolean busy;
    /**
     * These final fields hold constant values, so they are compile-time constants and can serve as
     * case labels in onLoginResult.
     */
    private final byte codeZero = (byte) 0;
    private final byte codeOne = (byte) 1;
    private final byte codeTwo = (byte) 2;
    private final byte codeThree = (byte) 3;
    private final byte codeFour = (byte) 4;
    private final byte codeFive = (byte) 5;
    /**
     * Set only by the three-argument constructor. onLoginResult reads account on code 0, and every
     * channel-0 caller shown uses that constructor.
     */
    private String account;
    private String password;

    public LoginResultHandler(ServerItem item) {
        this.item = item;
    }

    public LoginResultHandler(ServerItem item, String account, String password) {
        this.item = item;
        this.account = account;
        this.password = password;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(1);
    }

    @Override
    public void handle(ByteArrayInputStream data) {
        if (GameActivity.getInstance().getChannelId() == 0) {
            onLoginResult(data);
        } else {
            onGameLoginResult(data);
        }
    }

    public void sendGameLogin(String account) {
        GameMain.loader.registerHandler(this);
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataWriter writer = new DataWriter(bos);
            // Three strings: the channel id as a one-character string (id 3 becomes the character
            // with code 3, not "3"), the account, and the platform login info; the count byte
            // written first is therefore 3.
            String[] datas = {String.valueOf((char) GameActivity.getInstance().getChannelId()), account, GameActivity.getInstance().getLoginInfo()};
            writer.writeByte(datas.length);
            for (int i = 0; i < datas.length; i++) {
                System.out.println(datas[i] + ",");
                writer.writeUTF(datas[i]);
            }
            byte[] data = bos.toByteArray();
            bos.close();
            writer.close();
            // Sent as message 9, while the reply is read under id 1, where this handler was
            // registered.
            GameMain.loader.sendBytes((byte) 9, data);
            this.busy = true;
            // Pushed after sending; each result parser pops it first.
            GameUtil.pushNamedScreen("登录游戏");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void sendAccountLogin(String account, String password) {
        GameMain.loader.registerHandler(this);
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataWriter dw = new DataWriter(bos);
            dw.writeUTF(account);
            dw.writeUTF(password);
            byte[] data = bos.toByteArray();
            bos.close();
            dw.close();
            GameMain.loader.sendBytes((byte) 1, data);
            this.busy = true;
            GameUtil.pushNamedScreen("登录游戏");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void onLoginResult(ByteArrayInputStream data) {
        this.busy = false;
        GameUtil.popScreen();
        try {
            DataReader reader = new DataReader(data);
            byte result = reader.readByte();
            System.out.println("state:" + result);
            switch (result) {
                case codeZero:
                    // Success: drops the queue dialog if an earlier code 1 created one, then
                    // closes the session before moving to role selection.
                    if (this.item.queueEntry != null) {
                        GameMain.removeScene(this.item.queueEntry);
                        this.item.queueEntry = null;
                    }
                    this.item.game.getSession().close();
                    // Math.min covers accounts shorter than four characters: "ab" compares "ab",
                    // while "gs01x" compares "gs01" and skips the block.
                    if (!account.substring(0, Math.min(4, account.length())).equals("gs01")) {
                        if (DataStore.fileExists("account")) {
                            DataStore.readUTF("account", "", 1);
                            DataStore.readUTF("account", "", 2);
                        }
                    }
                    (new RoleSelectScreen(this.item.game)).setListener(this.item.game.getLoginView());
                    GameMain.loader.unregisterHandler(this.getMessageId());
                    break;
                case codeOne:
                    try {
                        GameUtil.showMessage("进入等待队列！", 0);
                        // One dialog per row is reused across repeated queue replies, though
                        // addQueue is called each time.
                        if (this.item.queueEntry == null) {
                            this.item.queueEntry = new WaitingDialog();
                        }

                        GameMain.switchScene(this.item.queueEntry);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The handler stays registered, so the next reply for this login arrives here
                    // again.
                    break;
                case codeTwo:
                    GameMain.loader.unregisterHandler(this.getMessageId());
                    // Code 2 retries: autoLogin reads the stored credentials again and sends a new
                    // login through a new handler.
                    this.item.autoLogin();
                    break;
                case codeThree:
                    GameMain.loader.unregisterHandler(this.getMessageId());
                    // Codes 3 and 4 both return to the login screen with a new AccountInfo in mode
                    // 1.
                    AccountInfo userInfo = new AccountInfo();
                    (new LoginScreen(this.item.game, userInfo, 1)).setListener(this.item.game.getLoginView());
                    break;
                case codeFour:
                    GameMain.loader.unregisterHandler(this.getMessageId());
                    userInfo = new AccountInfo();
                    (new LoginScreen(this.item.game, userInfo, 1)).setListener(this.item.game.getLoginView());
                    break;
                case codeFive:
                    // The activation handler continues the login itself, so this handler
                    // unregisters first.
                    GameMain.loader.unregisterHandler(this.getMessageId());
                    (new AccountActivationHandler(this.item)).sendActivation();// 游戏激活
                    break;
                case 6:
                    // Frozen account: only a message is shown, nothing is unregistered and no
                    // screen changes.
                    GameUtil.showMessage("您的账号已冻结，请联系客服", 1);
            }

            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onGameLoginResult(ByteArrayInputStream data) {
        this.busy = false;
        // Same codes as onLoginResult, except that 2 resends the game login, 3 only unregisters,
        // and only 4 opens the login screen.
        GameUtil.popScreen();

        try {
            DataReader reader = new DataReader(data);
            byte result = reader.readByte();
            switch (result) {
                case 0:
                    this.item.game.getSession().close();
                    if (this.item.queueEntry != null) {
                        GameMain.removeScene(this.item.queueEntry);
                        this.item.queueEntry = null;
                    }
                    this.item.game.getSession().close();
                    (new RoleSelectScreen(this.item.game)).setListener(this.item.game.getLoginView());
                    GameMain.loader.unregisterHandler(this.getMessageId());
                    break;
                case 1:
                    try {
                        GameUtil.showMessage("进入等待队列！", 0);
                        if (this.item.queueEntry == null) {
                            this.item.queueEntry = new WaitingDialog();
                        }

                        GameMain.switchScene(this.item.queueEntry);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    GameMain.loader.unregisterHandler(this.getMessageId());
                    // enterGame builds a new handler and sends the game login with the account
                    // held in GameClient.
                    this.item.enterGame();
                    break;
                case 3:
                    GameMain.loader.unregisterHandler(this.getMessageId());
                    break;
                case 4:
                    GameMain.loader.unregisterHandler(this.getMessageId());
                    AccountInfo userInfo = new AccountInfo();
                    (new LoginScreen(this.item.game, userInfo, 1)).setListener(this.item.game.getLoginView());
                    break;
                case 5:
                    GameMain.loader.unregisterHandler(this.getMessageId());
                    (new AccountActivationHandler(this.item)).sendActivation();//游戏激活
                    break;
                case 6:
                    GameUtil.showMessage("您的账号已冻结，请联系客服", 1);
            }

            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
