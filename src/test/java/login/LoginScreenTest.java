/*
 * Drives the typed login screen by screen coordinates and checks what it shows. It reaches that
 * screen by saving a password the server refuses. It then covers a successful login that is saved
 * for later, an empty entry, each server refusal, and a login held in a queue while the server is
 * full.
 */
package login;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.storage.DataStore;
import app.ui.login.LoginScreen;
import app.ui.role.RoleSelectScreen;
import game.WaitingDialog;
import testing.GameBoot;
import testing.Session.Peer;

/** Job 3: the typed login (app/ui/login) and the refusals it shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginScreenTest {
    /**
     * Screen coordinates of the account field, password field and enter button; login relies on
     * them matching the layout.
     */
    private static final int FIELD_X = 400, ACCOUNT_Y = 285, PASSWORD_Y = 327, ENTER_X = 404, ENTER_Y = 523;
    /**
     * Placeholder text of an empty field; it stays visible until real text is entered.
     */
    private static final String EMPTY = "点此输入（英文16个字符）";
    private Client c;

    @After
    public void close() throws Exception {
        c.close();
    }

    /** A saved account that the server refuses (code 4) opens the login screen. */
    private void openLoginScreen(String... seed) throws Exception {
        c = new Client(seed);
        DataStore.writeUTF("accountNormal", "demo", 1);
        // With a wrong saved password the server refuses the automatic login, and the client falls
        // back to the typed login screen.
        DataStore.writeUTF("accountNormal", "wrong", 2);
        c.pickServer();
        c.until("the login screen", () -> c.game.getLoginView() instanceof LoginScreen && c.shows(EMPTY));
    }

    private void login(String account, String password) throws InterruptedException {
        c.type(FIELD_X, ACCOUNT_Y, account);
        c.type(FIELD_X, PASSWORD_Y, password);
        c.tap(ENTER_X, ENTER_Y);
    }

    @Test
    public void typedAccountLogsInAndIsSaved() throws Exception {
        openLoginScreen();
        login("demo", "demo123");
        // "demo123" has seven characters, so the masked password shows seven asterisks while the
        // account is shown in plain text.
        assertTrue(c.shows("demo") && c.shows("*******"));
        c.until("the roles of demo", () -> c.game.getLoginView() instanceof RoleSelectScreen && c.shows("Aria"));
        assertEquals("demo123", DataStore.readUTF("accountNormal", "", 2));
    }

    /** An empty entry, the server's refusals 3 (no account), 4 (wrong password), 6 (frozen), and 5 (activate first). */
    @Test
    public void emptyFieldAndServerRefusals() throws Exception {
        openLoginScreen();
        // A single space counts as no entry: the placeholder is still the first text found on
        // screen.
        c.type(FIELD_X, ACCOUNT_Y, " ");
        assertTrue("an empty entry leaves the field empty", c.texts.indexOf(EMPTY) == 0);
        login("nobody", "x");
        c.until("code 3", () -> c.shows("账户不存在！"));
        login("demo", "bad");
        c.until("code 4", () -> c.shows("密码错误！"));
        // Code 6 goes to the chat line, which the login stage does not have: the screen stays.
        login("locked", "locked123");
        // With no screen change to wait for, the test runs 30 frames so that any late switch would
        // have happened before the checks.
        c.frames(30);
        assertTrue(c.game.getLoginView() instanceof LoginScreen);
        // A refused frozen account must not overwrite the saved account in slot 1.
        assertFalse(DataStore.readUTF("accountNormal", "", 1).equals("locked"));
        // Code 5: the account is activated (id 4) and logged in again.
        login("fresh", "fresh123");
        c.until("the roles of fresh", () -> c.game.getLoginView() instanceof RoleSelectScreen);
        assertEquals("fresh", DataStore.readUTF("accountNormal", "", 1));
    }

    @Test
    public void fullServerQueuesTheLoginUntilAPlaceIsFree() throws Exception {
        // The server admits one login, and the peer created next takes that place.
        openLoginScreen("server.max=1");
        Peer other = new Peer(c.port, "demo", "demo123", null);
        login("demo", "demo123");
        c.until("the queue", () -> GameBoot.top() instanceof WaitingDialog);
        // Extra frames confirm that the queue dialog only covers the login screen and does not
        // replace it.
        c.frames(10);
        assertTrue(c.game.getLoginView() instanceof LoginScreen);
        // Closing the peer frees the only place, and the queued login then goes through.
        other.close();
        c.until("the roles of demo", () -> c.game.getLoginView() instanceof RoleSelectScreen && c.shows("Aria"));
    }
}
