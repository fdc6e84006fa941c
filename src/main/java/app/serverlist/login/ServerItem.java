/*
 * Draws one server row and starts the connect and login flow when the row is tapped. Row data
 * comes in through the setters; paint shows title and status and, when enabled, a load label
 * colored by player count. A tap on an enabled row connects directly for channel 0, after which
 * ConnectResultHandler calls autoLogin. For other channels the tap goes through the platform login
 * first; its ConnectCallback calls connect, and the connect reply leads to enterGame. The queue
 * dialog field is shared with LoginResultHandler, which creates, shows and removes it.
 */
package app.serverlist.login;

import app.game2.GameMain;
import app.serverlist.ServerListScreen;
import app.storage.DataStore;
import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import engine.GameCanvas;
import game.WaitingDialog;
import game.ui.GameClient;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import ui.ButtonPanel;
import ysj.main.GameActivity;

public class ServerItem extends BaseView {

    /**
     * Package-visible so the login handlers can reach the session and login view.
     */
    GameClient game;
    private ServerListScreen screen;

    private Image barImage;
    private Image wordImage;
    private Image amountImage;
    private Image stateImage;

    private Image delayImage;

    private String title;

    private String countText;
    private String statusText;
    private String unitText;
    private Font font;
    private String host;
    private String port;
    private boolean enabled;
    private boolean hovered;
    private int amount;
    /**
     * Waiting-queue dialog managed by LoginResultHandler: it is created on the first queue reply,
     * reused after that, and removed on success.
     */
    WaitingDialog queueEntry;
    /**
     * Written by getLoadLabel and read by paint right after.
     */
    private int color;

    public ServerItem(int x, int y, GameClient game, ServerListScreen screen) {
        this.game = game;
        this.screen = screen;

        this.barImage = this.loadBitmap("server_bar.png", 36);
        this.wordImage = this.loadBitmap("server_word.png", 36);
        this.amountImage = this.loadBitmap("amount.png", 36);
        this.stateImage = this.loadBitmap("state.png", 36);
        this.delayImage = this.loadBitmap("delay.png", 36);

        // The row's size comes from the bar image.
        this.setBounds(x, y, this.barImage.getWidth(), this.barImage.getHeight(), 20);
        this.title = "即将开启……";
        this.countText = "0";
        this.statusText = "关闭";
        this.unitText = "人";
        this.font = Font.getFont(0, 3, 26);
        // Each row registers its own announcement handler when it is built.
        GameMain.loader.registerHandler(new AnnouncementHandler(this));

    }

    private String getLoadLabel() {
        String state;
        // Thresholds are inclusive: 10 players gives 流畅 in 65280, 30 gives 拥挤 in 16763955, and 51
        // gives 爆满 in 16711680.
        if (this.getAmount() <= 10) {
            this.color = 65280;
            state = "流畅";
        } else if (this.getAmount() <= 50) {
            this.color = 16763955;
            state = "拥挤";
        } else {
            this.color = 16711680;
            state = "爆满";
        }
        return state;
    }

    final void connect() {
        // The screen is pushed before connecting and popped by ConnectResultHandler; the handler
        // is registered before connect so the result has somewhere to go.
        GameUtil.pushNamedScreen("连接服务器");
        ConnectResultHandler handler = new ConnectResultHandler(this);
        GameMain.loader.registerHandler(handler);
        // Copies the server details into GameClient's static fields.
        GameClient.serverTitle = this.title;
        GameClient.serverHost = this.host;
        GameClient.serverPort = this.port;
        GameMain.loader.connect(this.host, this.port);
    }

    final void autoLogin() {
        ButtonPanel.compact = false;
        String account;
        String password;
        LoginResultHandler handler;
        // Credentials come from the "accountNormal" store first, then from "account", which quick
        // register writes; with neither, a new account is requested.
        if (DataStore.fileExists("accountNormal")) {
            account = DataStore.readUTF("accountNormal", "", 1);
            password = DataStore.readUTF("accountNormal", "", 2);
            GameClient.setAccount(account);
            GameClient.setPassword(password);
            handler = new LoginResultHandler(this, account, password);
            handler.sendAccountLogin(account, password);
        } else if (DataStore.fileExists("account")) {
            account = DataStore.readUTF("account", "", 1);
            password = DataStore.readUTF("account", "", 2);
            GameClient.setAccount(account);
            GameClient.setPassword(password);
            handler = new LoginResultHandler(this, account, password);
            handler.sendAccountLogin(account, password);
        } else {
            QuickRegisterHandler provider = new QuickRegisterHandler(this);
            provider.sendQuickRegister();
        }
    }

    public int getAmount() {
        return this.amount;
    }

    public void setAmount(int v) {
        // Keeps the text form in step with the number.
        this.countText = String.valueOf(v);
        this.amount = v;
    }

    @Override
    public void handlePress(int x, int y) {
        // A press marks the row only when it lands inside; a release clears the mark wherever it
        // happens.
        if (this.containsTouch(x, y)) {
            this.hovered = true;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void paint(Graphics graphics) {
        int x1 = 0;
        int y1 = 2;
        int defaultColor = 16777215;
        // A pressed row is drawn 2 pixels right and 2 down in 16763955; otherwise both offsets are
        // 0 and text starts white.
        if (this.hovered) {
            defaultColor = 16763955;
            x1 = 2;
        } else {
            y1 = 0;
        }

        graphics.drawImage(this.barImage, this.getX() + x1, this.getTop() + y1, 20);
        graphics.drawImage(this.wordImage, this.getX() + 20 + x1, this.getTop() + 9 + y1, 20);
        graphics.drawImage(this.stateImage, this.getX() + 380 + x1, this.getTop() + 9 + y1, 20);


        graphics.setFont(font);
        if (enabled) {
            graphics.drawImage(delayImage, this.getX() + 280 + x1, this.getTop() + 9 + y1, 20);

            // getLoadLabel has to run before setColor, because it sets color.
            String state = getLoadLabel();
            graphics.setColor(color);
            graphics.drawString(state, this.getX() + 302 + x1, this.getTop() + 38 + y1, 20);
            // Switches back so title and status are drawn in the pressed or white color.
            graphics.setColor(defaultColor);
        } else {
            // Disabled rows draw title and status in gray and show no delay icon or load label.
            graphics.setColor(0xA0A0A0);
        }

        graphics.drawString(this.title, this.getX() + 58 + x1, this.getTop() + 38 + y1, 20);

        graphics.drawString(this.statusText, this.getX() + 405 + x1, this.getTop() + 38 + y1, 20);
        // Restores the shared canvas font for whatever paints next.
        graphics.setFont(GameCanvas.font);
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
        // Status text follows the flag; a new row starts disabled with 关闭.
        if (enabled) {
            this.statusText = "正常";
        } else {
            this.statusText = "关闭";
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        this.hovered = false;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void enterGame() {
        ButtonPanel.compact = false;
        LoginResultHandler handler = new LoginResultHandler(this);
        // For non-zero channels, the account comes from ConnectCallback.
        handler.sendGameLogin(GameClient.getAccount());
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void onClick(int x, int y) {
        // Taps on disabled rows or outside the row are ignored.
        if (enabled && this.containsTouch(x, y)) {
            // Same steps as connect, plus a click sound.
            if (GameActivity.getInstance().getChannelId() == 0) {
                SoundEffects.playSound((byte) 4, 1);
                GameUtil.pushNamedScreen("连接服务器");
                ConnectResultHandler handler = new ConnectResultHandler(this);
                GameMain.loader.registerHandler(handler);
                GameClient.serverTitle = this.title;
                GameClient.serverHost = this.host;
                GameClient.serverPort = this.port;
                GameMain.loader.connect(this.host, this.port);
            } else {
                // Other channels log in with the platform first; ConnectCallback then stores the
                // account and calls connect.
                GameActivity.getInstance().login(new ConnectCallback(this), GameActivity.loginMode);
            }
        }
    }
}
