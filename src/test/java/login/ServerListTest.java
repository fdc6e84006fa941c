package login;

import static org.junit.Assert.*;

import android.provider.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.serverlist.ServerListScreen;
import app.storage.DataStore;
import app.ui.role.RoleSelectScreen;
import game.ui.GameClient;
import ysj.main.GameActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerListTest {
    private Client c;

    @After
    public void close() throws Exception {
        c.close();
    }

    /** Job 1: the title opens the server list, fed by the directory (ids 0 and 11). */
    @Test
    public void serverListShowsTheStandInsRowAndNotices() throws Exception {
        c = new Client();
        assertTrue(c.game.getLoginView() instanceof ServerListScreen);
        c.until("the row of the stand-in", () -> c.shows("Stand-in"));
        assertTrue(c.shows("流畅"));
        assertTrue(c.shows("正常"));
        assertTrue(c.shows("Account demo, password demo123."));
        assertTrue(c.shows("已经连接登录服务器！"));
    }

    /** Job 2: a row tapped connects and logs in by itself, registering quickly the first time (ids 0, 235, 1). */
    @Test
    public void pickingTheServerLogsInAndReusesTheSavedAccount() throws Exception {
        c = new Client();
        Settings.Secure.putString(GameActivity.instance.getContentResolver(), Settings.Secure.ANDROID_ID, "a-new-device");
        c.until("the row of the stand-in", () -> c.shows("Stand-in"));
        c.tap(700, 180);
        c.until("role select", () -> c.game.getLoginView() instanceof RoleSelectScreen);
        String account = DataStore.readUTF("account", "", 1);
        assertTrue(account.startsWith("gs01"));
        assertEquals(account, GameClient.getAccount());

        // The next start, on another device as far as the server can tell: a new quick registration
        // would get another account.
        Settings.Secure.putString(GameActivity.instance.getContentResolver(), Settings.Secure.ANDROID_ID, "another");
        c.restart();
        c.pickServer();
        c.until("role select", () -> c.game.getLoginView() instanceof RoleSelectScreen);
        assertEquals(account, GameClient.getAccount());
    }
}
