/*
 * Shows the server selection screen: an info panel on the left and a list of server rows 430
 * pixels to its right, and both move together whenever the screen's x changes. Each update polls
 * the session at most every 5 seconds, copying its room list into the rows and its server name
 * into the info panel. setListener places the screen to the right of a given view and sets state
 * 1. In state 1, update slides the screen back to homeX and shifts that other view by the same
 * step; on arrival it removes that view and unlocks input. dispose stops touch handling and
 * switches to state 3, where update only ticks the countdown.
 */
package app.serverlist;

import app.login.LoginView;
import app.menu.HelpButton;
import app.menu.MoreButton;
import app.menu.VolumeButton;
import app.network.RoomInfo;
import app.serverlist.login.ItemListPanel;
import app.serverlist.panel.ServerListPanel;
import app.ui.shop.TextUtil;
import data.stream.DataWriter;
import engine.GameCanvas;
import game.ui.GameClient;
import game.zodiac.Countdown;
import platform.ui.graphics.Graphics;
import ysj.main.GameActivity;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

public class ServerListScreen implements LoginView {

    /**
     * 0 is idle, 1 is sliding in after setListener and 3 is closing after dispose; update branches
     * on these values.
     */
    private byte state;
    /**
     * The view this screen slides in over: it receives the same x steps during the slide and is
     * removed from the game when the slide ends.
     */
    private LoginView nextScreen;
    /**
     * Set by dispose; while true, all three touch handlers ignore input.
     */
    private boolean locked;
    private boolean loggedIn;
    private boolean finished;
    private long lastRefresh;

    private GameClient game;
    /**
     * Resting x at which the slide in update ends, while posX is the current x of the info panel;
     * the list always sits at posX + 430.
     */
    private int homeX;
    private int posX;
    /**
     * Computed once in the constructor; setListener reuses it, so a screen placed again lines up
     * at the same height.
     */
    private int topY;
    private int posY;
    private ServerListPanel infoPanel;

    private ItemListPanel serverList;
    private int listHeight;
    private Countdown loader;
    private int rowHeight = 80;

    public ServerListScreen(GameClient game) {
        this.game = game;
        this.homeX = 30;
        this.posX = 30;
        // Centers the 449-pixel-tall info panel in the height left below an 88-pixel offset and
        // the optional 45-pixel top bar. For a 720-high screen without the bar, (720 - 88 - 0 -
        // 449) / 2 = 91, so topY is 179; for 480 the result is negative and the panel stays at 88.
        int vMenuHeight = GameClient.hasTopBar ? 45 : 0;
        int freeSpace = (GameCanvas.screenHeight - 88 - vMenuHeight - 449) / 2;
        if (freeSpace > 0) {
            this.topY = (freeSpace + 88);
            this.posY = (freeSpace + 88);
        } else {
            this.topY = 88;
            this.posY = 88;
        }

        this.infoPanel = new ServerListPanel(posX, posY);
        this.serverList = new ItemListPanel(posX + 430, posY, game, this);
        // Width measured from posX out to the list's base x plus its span. getPosition returns it,
        // and setListener adds it to another view's x to place a screen beyond that view.
        this.listHeight = this.serverList.getBaseX() + this.serverList.getSpan() - posX;
        // Replaces whatever top menu was there with three buttons, then resets the menu.
        this.game.getMenu().clear();
        this.game.getMenu().addChild(new MoreButton(), 505, 3);
        this.game.getMenu().addChild(new HelpButton(), 638, 3);
        this.game.getMenu().addChild(new VolumeButton(), 771, 3);
        this.game.getMenu().reset();
        game.statusLine.setText("获取服务器信息...");
        // The countdown is only ticked after dispose puts the screen into state 3.
        this.loader = new Countdown(game, this);
    }

    /**
     * Runs on every update but fires at most once per 5000 ms, and only while the directory is
     * connected. lastRefresh starts at 0, so the first call after connecting fires at once. Each
     * firing also resends the channel id as message 11.
     */
    private void pollServers() {
        if (this.game.getSession().isConnected() && System.currentTimeMillis() - lastRefresh > 5000) {
            this.lastRefresh = System.currentTimeMillis();
            // Room i fills row i of the list; only rows 0 to size - 1 are touched here.
            Vector vector = this.game.getSession().getRooms();
            for (int i = 0; i < vector.size(); ++i) {
                RoomInfo roomInfo = (RoomInfo) vector.elementAt(i);
                this.serverList.setItem(i, roomInfo, this.game, this);
            }
            // ServerListPanel.setText rebuilds its list only when the text differs, so repeating
            // this every five seconds costs just a string comparison when nothing changed.
            this.infoPanel.setText(this.game.getSession().getServerName());

            game.statusLine.setText("已经连接登录服务器！");
            this.loggedIn = true;
            // While sliding (state 1) input stays locked; update unlocks it when the slide ends.
            if (this.state != 1) {
                GameClient.setInputLocked(false);
            }

            try {

                ByteArrayOutputStream os = new ByteArrayOutputStream();
                DataWriter writer = new DataWriter(os);

                writer.writeShort(GameActivity.getInstance().getChannelId());
                byte[] data = os.toByteArray();
                os.close();
                writer.close();
                // A failure while building or sending is only printed. lastRefresh was already
                // updated, so the next attempt waits another 5 seconds.
                this.game.getSession().connection.sendBytes((byte) 11, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void tickLoader() {
        if (this.loader != null) {
            this.loader.tick();
        }
    }

    @Override
    public void update() {
        this.pollServers();
        if (this.state == 1) {
            // easeTowardsBy yields the next x on the way to homeX. The difference from the old
            // posX goes to the other view's setState, so both move by the same step; for a
            // ServerListScreen, setState adds that step to its own x.
            int seen = TextUtil.easeTowardsBy(this.homeX, this.posX, 2);
            if (this.nextScreen != null) {
                this.nextScreen.setState(seen - this.posX);
            }
            this.posX = seen;
            this.infoPanel.setPosition(this.posX, this.posY);
            this.serverList.setPosition(this.posX + 430, this.posY);
            // Arrival ends the slide: the covered view leaves the game, state returns to 0 and
            // input is unlocked.
            if (this.posX == this.homeX) {
                this.game.removeView(this.nextScreen);
                this.state = 0;
                GameClient.setInputLocked(false);
                this.finished = true;
            }

        } else {
            // Only dispose sets state 3.
            if (this.state == 3) {
                this.tickLoader();
            }
        }
    }

    @Override
    public void setState(int n) {
        // Adds n to x rather than setting it, so a screen sliding in over this one can drag it
        // along by the same delta.
        this.posX += n;
        this.infoPanel.setPosition(this.posX, this.posY);
        this.serverList.setPosition(this.posX + 430, this.posY);
    }

    @Override
    public void setPosition(int x, int y) {
        // Press handling. The list gets the press only when the press hits it, while the info
        // panel checks its own scroll area.
        if (!this.locked) {
            if (this.serverList.containsTouch(x, y)) {
                this.serverList.handlePress(x, y);
            }
            this.infoPanel.handlePress(x, y);
        }
    }

    @Override
    public void setListener(LoginView loginView) {
        // Called on the incoming screen with the view it will cover.
        this.nextScreen = loginView;
        if (this.nextScreen != null) {
            // Start x is the covered view's x, plus its width from getPosition, plus a third of
            // the screen width, so this screen begins to the right of that view. Example: a
            // covered view at x 30 with width 800 on a 1200-wide screen gives 30 + 800 + 400 =
            // 1230; update then slides the screen back to homeX.
            int x = this.nextScreen.getState();
            this.placeAt(loginView.getPosition() + x + GameCanvas.screenWidth / 3, this.topY);
        }
        this.state = 1;
        // Input stays locked until update sees the slide finish.
        GameClient.setInputLocked(true);
        this.game.addView(this);
        this.game.setActiveView(this);
    }

    @Override
    public void paint(Graphics graphics) {
        this.infoPanel.paint(graphics);
        this.serverList.paint(graphics);
    }

    @Override
    public int getState() {
        // Returns the current x; setListener on another screen reads it as this view's position.
        return this.posX;
    }

    @Override
    public void onTouchUp(int x, int y) {
        if (!this.locked) {
            this.serverList.handleRelease(x, y);
            this.infoPanel.handleRelease(x, y);
        }
    }

    @Override
    public int getPosition() {
        // Returns the width computed in the constructor, not a position.
        return this.listHeight;
    }

    @Override
    public void onTouchDown(int x, int y) {
        // Touch-down drives the drag handlers of both parts.
        if (!this.locked) {
            if (this.serverList.containsTouch(x, y)) {
                this.serverList.handleDrag(x, y);
            }
            this.infoPanel.handleDrag(x, y);
        }
    }

    @Override
    public void dispose() {
        // From here on, locked stops every touch handler, and state 3 makes update tick the
        // countdown.
        this.locked = true;
        this.loader.setRemaining(GameCanvas.screenWidth);
        this.state = 3;
    }

    /**
     * Moves both parts together, keeping the list 430 pixels right of the info panel.
     */
    public void placeAt(int x, int y) {
        this.posX = x;
        this.posY = y;
        this.infoPanel.setPosition(x, y);
        this.serverList.setPosition(x + 430, y);
    }
}
