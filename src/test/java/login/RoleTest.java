/*
 * Walks the role screens reached after an automatic login as demo. It covers creating a role from
 * the candidate cards, with the name refused for length, duplication and a banned word. It covers
 * deleting the first role, where a wrong password is rejected before the right one succeeds. It
 * also covers entering the world, where the role's position must match the server's. roleList and
 * name are the shared steps: the first opens the list and the second drives the platform naming
 * dialog.
 */
package login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.game3.GameScreen;
import app.login.input.AccountInputPage;
import app.storage.DataStore;
import app.ui.finish.PageSlider;
import app.ui.login2.QueuePanel;
import app.ui.name.RoleScene;
import app.ui.role.ConfirmDeleteDialog;
import app.ui.role.RoleSelectScreen;
import game.ui.GameClient;
import game.util.ColorUtil;
import testing.GameBoot;

/** Job 5: the role list, a new role (ids 15, 10) and deleting one (id 11); job 6: entering the world (id 12). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoleTest {
    /**
     * The role list's buttons share one row at BUTTON_Y, and the confirm dialogs' OK button sits
     * at CONFIRM_X, CONFIRM_Y.
     */
    private static final int CONFIRM_X = 420, CONFIRM_Y = 373, BUTTON_Y = 523;
    private Client c;

    @After
    public void close() throws Exception {
        c.close();
    }

    /** demo's roles: Aria on the first card, the second one empty. */
    private void roleList(String... seed) throws Exception {
        // Seed strings go to the Client and shape the server's data, for example the professions
        // it offers.
        c = new Client(seed);
        DataStore.writeUTF("accountNormal", "demo", 1);
        DataStore.writeUTF("accountNormal", "demo123", 2);
        c.pickServer();
        c.until("the roles of demo", () -> c.game.getLoginView() instanceof RoleSelectScreen && c.shows("Aria"));
        c.settle();
    }

    /** Names the role in the native dialog of the name page and confirms it. */
    private void name(String name) throws InterruptedException {
        // The condition checks for null first because no AlertDialog exists before the first tap
        // succeeds.
        c.tapUntil(404, BUTTON_Y, "the name dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        // The name is set on the dialog's EditText and submitted with the positive button, as a
        // user would.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work is posted to the main looper, and a few frames let the game draw the
        // server's answer.
        shadowOf(Looper.getMainLooper()).idle();
        c.frames(3);
    }

    @Test
    public void createRoleFromACandidateCard() throws Exception {
        // Two cards leave the list's end in view: a tap still opens the card, only a pull refreshes.
        roleList("professions=2,2");
        c.tapUntil(702, 526, "the candidates", () -> c.game.getLoginView() instanceof QueuePanel);
        c.settle();
        // The cards offer the professions the server offers: here only the priest (2).
        assertTrue(c.shows(ColorUtil.getJobName(2)));
        // Job ids 1, 3 and 4 must be absent, so the candidate list follows the server's offer
        // rather than a fixed set.
        assertFalse(c.shows(ColorUtil.getJobName(1)) || c.shows(ColorUtil.getJobName(3)) || c.shows(ColorUtil.getJobName(4)));
        c.tapUntil(480, 179, "the name page", () -> c.game.getLoginView() instanceof RoleScene);
        c.settle();
        // "abcdefghijk" has 11 letters, one over the limit of 10 that the toast states, so the
        // client rejects it before sending.
        name("abcdefghijk");
        assertEquals("角色名称输入过长\n最长为5个汉字或10个字母", ShadowToast.getTextOfLatestToast());
        // demo already owns a role named Aria, so the server reports a duplicate name.
        name("Aria");
        c.until("name taken", () -> c.shows("用户名重复，请重新输入！"));
        // The "gm" prefix is refused as a banned word, while "Bryn" alone is accepted next.
        name("gmBryn");
        c.until("banned word", () -> c.shows("名称含有非法词汇！"));
        name("Bryn");
        c.until("the finish page", () -> c.game.getLoginView() instanceof PageSlider);
        c.settle();
        c.tapUntil(479, BUTTON_Y, "the roles", () -> c.game.getLoginView() instanceof RoleSelectScreen);
        c.until("both roles", () -> c.shows("Aria") && c.shows("Bryn"));
    }

    @Test
    public void deleteRoleAfterConfirmAndPassword() throws Exception {
        roleList();
        // Each pass starts again from the delete button: after the wrong password the flow goes
        // back and needs a new confirmation.
        for (String password : new String[] {"bad", "demo123"}) {
            c.tapUntil(332, BUTTON_Y, "the confirm", () -> GameBoot.top() instanceof ConfirmDeleteDialog);
            assertTrue(c.shows("确定要删除角色？"));
            c.tapUntil(CONFIRM_X, CONFIRM_Y, "the password page", () -> GameBoot.top() instanceof AccountInputPage);
            c.type(480, 303, password);
            c.tap(CONFIRM_X, CONFIRM_Y);
            // Only the wrong password has a message to wait for; the right one is checked by the
            // final condition.
            if (password.equals("bad")) {
                c.until("wrong password", () -> c.shows("删除密码错误，请重新输入！"));
            }
        }
        // Requiring the game view on top also proves that every delete dialog has closed.
        c.until("the roles without Aria", () -> c.game.getLoginView() instanceof RoleSelectScreen && !c.shows("Aria") && GameBoot.top() == c.game);
    }

    @Test
    public void enterWorldPutsThePlayerWhereTheServerHasThem() throws Exception {
        roleList();
        // The enter button is the leftmost one in the role list's button row.
        c.tapUntil(182, BUTTON_Y, "the field", () -> GameBoot.top() instanceof GameScreen);
        assertTrue(GameClient.loggedIn);
        assertEquals("Aria", GameScreen.world.name);
        // Tile 12,10 is where the server has Aria, so the client placed the role from the server's
        // data.
        assertEquals(12, GameScreen.world.tileX);
        assertEquals(10, GameScreen.world.tileY);
    }
}
