package login;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.login.register.LoginPage;
import app.storage.DataStore;
import app.ui.login.LoginScreen;
import app.ui.register.RegisterPage;
import app.ui.role.RoleSelectScreen;

/** Job 4: the formal account and the password change, from the Account button of the role list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {
    private static final int FIELD_X = 400, BUTTON_X = 404, ACCOUNT_BUTTON_X = 670, ACCOUNT_BUTTON_Y = 20;
    private Client c;

    @After
    public void close() throws Exception {
        c.close();
    }

    /** Logs in with the saved account (store "account" or "accountNormal") into the role list. */
    private void roleList(String store, String account, String password) throws Exception {
        c = new Client();
        DataStore.writeUTF(store, account, 1);
        DataStore.writeUTF(store, password, 2);
        c.pickServer();
        c.until("the roles of " + account, () -> c.game.getLoginView() instanceof RoleSelectScreen && c.shows("Aria"));
    }

    /** A quick account registers a formal one (ids 6, 5), logs in with it and hands its roles over (id 246). */
    @Test
    public void formalAccountTakesOverTheQuickAccountsRoles() throws Exception {
        roleList("account", "demo", "demo123");
        c.tapUntil(ACCOUNT_BUTTON_X, ACCOUNT_BUTTON_Y, "the register page", () -> c.game.getLoginView() instanceof LoginPage);
        c.type(FIELD_X, 285, "newbie");
        c.type(FIELD_X, 327, "pw1234");
        c.type(FIELD_X, 369, "pw12345");
        c.tap(BUTTON_X, 523);
        c.until("the mismatch", () -> c.shows("两次密码不一致！"));
        c.type(FIELD_X, 369, "pw1234");
        c.tap(BUTTON_X, 523);
        c.until("the login screen", () -> c.game.getLoginView() instanceof LoginScreen && c.shows("newbie"));
        assertFalse(DataStore.fileExists("account"));
        c.settle();
        c.tap(BUTTON_X, 523);
        c.until("the roles, now of newbie", () -> c.game.getLoginView() instanceof RoleSelectScreen && c.shows("Aria"));
        assertEquals("newbie", DataStore.readUTF("accountNormal", "", 1));
        assertFalse(DataStore.fileExists("accountMerger"));
    }

    /** The formal account changes its password (id 14); the next start logs in with the new one. */
    @Test
    public void passwordChange() throws Exception {
        roleList("accountNormal", "demo", "demo123");
        c.tapUntil(ACCOUNT_BUTTON_X, ACCOUNT_BUTTON_Y, "the password page", () -> c.game.getLoginView() instanceof RegisterPage);
        c.type(FIELD_X, 320, "demo123");
        c.type(FIELD_X, 362, "secret9");
        c.type(FIELD_X, 404, "secret9");
        c.tap(BUTTON_X, 503);
        c.until("the change", () -> c.shows("修改密码成功！"));
        assertEquals("secret9", DataStore.readUTF("accountNormal", "", 2));
        c.restart();
        c.pickServer();
        c.until("the roles of demo", () -> c.game.getLoginView() instanceof RoleSelectScreen && c.shows("Aria"));
    }
}
