/*
 * Checks what the client does when the server goes away after login and no server can be reached
 * afterwards. It logs in with a saved account and reaches the role list, then closes the server.
 * It expects a disconnect dialog, then the title after a tap on it, and then the message that no
 * server can be reached.
 */
package login;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.storage.DataStore;
import app.ui.role.RoleSelectScreen;
import game.ui.GameClient;
import testing.GameBoot;

/** Job 7: losing the server, and no server at all. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DisconnectTest {
    private Client c;

    @After
    public void close() throws Exception {
        c.close();
    }

    @Test
    public void lostServerShowsTheDialogThenTheTitleFindsNoServer() throws Exception {
        c = new Client();
        // Slot 1 of accountNormal holds the account and slot 2 the password, so pickServer logs in
        // without showing the login screen.
        DataStore.writeUTF("accountNormal", "demo", 1);
        DataStore.writeUTF("accountNormal", "demo123", 2);
        c.pickServer();
        c.until("the roles", () -> c.game.getLoginView() instanceof RoleSelectScreen && c.shows("Aria"));
        // The same server stays closed, which is why the title's later connection attempt finds
        // nothing.
        c.server.close();
        c.until("the disconnect dialog", () -> c.shows("与服务器断开连接！"));
        c.tapUntil(480, 369, "the title", () -> GameBoot.top() != c.game);
        c.until("cannot connect", () -> c.shows("无法连接服务器"));
    }
}
