package game.ui;

import android.provider.Settings;
import android.update.AppUpdater;
import app.config.ConfigStore;
import app.entity.Troop;
import app.game2.ConnectionListener;
import app.game2.GameMain;
import app.home.sky.GlowRing;
import app.home.sky.SkyScene;
import app.home.sky.TitleGears;
import app.login.LoginView;
import app.menu.Animator;
import app.menu.BarScreen;
import app.network.ServerConnection;
import app.network.ServerInfoHandler;
import app.serverlist.ServerListScreen;
import app.splash.VersionBarSlider;
import engine.GameCanvas;
import engine.Scene;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import ysj.main.GameActivity;

/**
 * Title and login host, the first interactive screen. The intro's last frame fades out over the
 * title (sky, glow, gears and version bar); then the top bar slides in with the server list, fed by
 * the directory connection this screen owns. The login views (server list, login, register, role
 * select, create) register here; each is updated and painted, and the active one gets the touches.
 */
public class GameClient extends Scene {
    /** Title, host and port of the game server picked in the server list. */
    public static String serverTitle;
    public static String serverHost;
    public static String serverPort;
    /** Set, it swallows the next disconnect of GameMain.loader (ConnectionListener clears it). */
    public static boolean ignoreDisconnect;
    public static boolean loggedIn;
    /** True from the enter-world reply until the field screen has been set up. */
    public static boolean loading;
    public static boolean dragonStyle;
    /** The optional 45-pixel banner above the login panels. */
    public static boolean hasTopBar;
    /** Prefix of the keys under which the role's records are stored. */
    public static String prefix = "";
    private static boolean uiLocked;
    private static String account;
    private static String password;

    /** Update client: 99 after the version reply, -1 while a resource arrives, 2 once it is saved. */
    int status;
    public TextInputBox statusLine;
    ConfigStore fileStore;
    ServerInfoHandler configs;
    private VersionInfoHandler version;

    private ServerConnection session;
    private Animator menu = new Animator();
    private BarScreen bar = new BarScreen();
    private Vector views = new Vector();
    private LoginView activeView;
    private RoleSelectScreen roleList;
    private Troop[] troops;
    private FadeOverlay intro;
    private SkyScene sky = new SkyScene();
    private TitleGears title = new TitleGears();
    private GlowRing glow = new GlowRing();
    private VersionBarSlider versionBar = new VersionBarSlider();
    private LoadingScreen finding = new LoadingScreen();

    /** image: the last intro frame to fade out, or null to show the title at once. */
    public GameClient(Image image) {
        if (image != null) {
            intro = new FadeOverlay(image);
        }
        statusLine = new TextInputBox(this, GameCanvas.screenWidth >> 1, GameCanvas.screenHeight - 34, 3);
        title.setVisible(true);
        glow.setVisible(true);
        versionBar.setVisible(true);
    }

    /** Once the intro has faded: the login connection, the directory and the server list. */
    private void start() {
        if (GameMain.loader == null) {
            new ConnectionListener();
        }
        title.setState((byte) 1);
        bar.startAnimation();
        openSession();
        new ServerListScreen(this).setListener(null);
    }

    /** Opens the directory connection that feeds the server list and the update client. */
    private void openSession() {
        session = new ServerConnection();
        fileStore = new ConfigStore();
        configs = new ServerInfoHandler();
        session.connection.registerHandler(configs);
        session.connection.registerHandler(version = new VersionInfoHandler(this));
        session.connection.registerHandler(new PlayerListUpdateHandler(this));
        session.connection.registerHandler(new ResourceReceiveHandler(this));
        session.connect();
    }

    @Override
    public void update() {
        if (intro != null) {
            intro.fadeOut();
            if (intro.getAlpha() == 0) {
                intro = null;
            }
        }
        if (intro == null && session == null) {
            start();
        }
        title.tick();
        glow.tick();
        bar.tick();
        menu.update();
        versionBar.update();
        updateClient();
        // A view may drop itself or another while updating, so a copy is walked.
        LoginView[] list = new LoginView[views.size()];
        views.copyInto(list);
        for (int i = 0; i < list.length; i++) {
            list[i].update();
        }
    }

    /**
     * The update client, once the directory has answered: a version newer than this one is offered
     * (AppUpdater, on the UI thread); else the data files of the version list that are missing or
     * out of date are asked for (8 [UTF name]) one at a time, each once the last one is saved.
     */
    private void updateClient() {
        if (status == 99 && version.versionCode > GameActivity.versionCode) {
            status = 0;
            GameActivity.instance.runOnUiThread(() -> new AppUpdater(version.downloadUrl, version.versionCode, version.versionName));
        } else if ((status == 99 || status == 2) && configs.isLoaded() && session.isConnected()) {
            fileStore.mergeEntries(configs.getServers());
            String name = fileStore.findIncomplete();
            status = name == null ? 0 : -1;
            try {
                if (name != null) {
                    ByteArrayOutputStream request = new ByteArrayOutputStream();
                    new DataOutputStream(request).writeUTF(name);
                    session.connection.sendByteAndStream((byte) 8, request);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void paint(Graphics g) {
        g.setColor(0x6EC3F0);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        sky.paint(g);
        glow.paint(g);
        title.paint(g);
        bar.paint(g);
        menu.paint(g);
        for (int i = 0; i < views.size(); i++) {
            ((LoginView) views.elementAt(i)).paint(g);
        }
        if (session != null && !session.roomData.isLoaded()) {
            finding.paint(g);
        }
        versionBar.paint(g);
        statusLine.paint(g);
        if (intro != null) {
            intro.paint(g);
        }
    }

    /** Finger down. */
    @Override
    public void onDrag(int x, int y) {
        if (!uiLocked) {
            menu.handlePress(x, y);
            if (activeView != null) {
                activeView.setPosition(x, y);
            }
        }
    }

    /** Finger moving. */
    @Override
    public void onRelease(int x, int y) {
        if (!uiLocked) {
            menu.handleDrag(x, y);
            if (activeView != null) {
                activeView.onTouchDown(x, y);
            }
        }
    }

    /** Finger up. */
    @Override
    public void onPress(int x, int y) {
        if (!uiLocked) {
            menu.handleRelease(x, y);
            if (activeView != null) {
                activeView.onTouchUp(x, y);
            }
        }
    }

    public ServerConnection getSession() {
        return session;
    }

    /** The top button bar (back, account, help ...). */
    public Animator getMenu() {
        return menu;
    }

    public void addView(LoginView view) {
        if (!views.contains(view)) {
            views.addElement(view);
        }
    }

    /** The view that gets the touches and that the next view slides in beside. */
    public void setActiveView(LoginView view) {
        activeView = view;
    }

    public LoginView getLoginView() {
        return activeView;
    }

    /** Drops a view whose slide has ended. */
    public void removeView(LoginView view) {
        views.removeElement(view);
        if (activeView == view) {
            activeView = null;
        }
    }

    /** Back to the server list: the directory opens again, which closes the game connection. */
    public void closeLoginPage() {
        ignoreDisconnect = true;
        openSession();
    }

    /** Before a login connects again: the disconnect of the current connection is expected. */
    public void resetLogin() {
        ignoreDisconnect = true;
    }

    /** Logged in (the role list shows): later disconnects are reported again. */
    public static void clearPending() {
        ignoreDisconnect = false;
    }

    /** Locks the touches while a login view slides. */
    public static void setInputLocked(boolean locked) {
        uiLocked = locked;
    }

    /** The roles of the account, kept for entering the world. */
    public RoleSelectScreen getRoleList() {
        if (roleList == null) {
            roleList = new RoleSelectScreen(this);
        }
        return roleList;
    }

    public void setTroops(Troop[] troops) {
        this.troops = troops;
    }

    public static void setAccount(String name) {
        account = name;
    }

    public static String getAccount() {
        return account;
    }

    public static void setPassword(String pw) {
        password = pw;
    }

    public static String getPassword() {
        return password;
    }

    /** The device id that a quick registration is bound to. */
    public static String getMachineId() {
        return String.valueOf(Settings.Secure.getString(GameActivity.instance.getContentResolver(),
                Settings.Secure.ANDROID_ID));
    }
}
