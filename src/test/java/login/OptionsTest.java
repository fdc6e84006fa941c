/*
 * Covers the options overlay and the GM console's player list. The music test turns music off in
 * the options. It checks both the saved byte and the icon colour. It then constructs GameMain
 * again, as a fresh start would, and reads MusicPlayer's private static flag by reflection. The
 * console test logs in, enters the field and opens the console dialog directly. It then presses
 * the button that requests the online list.
 */
package login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import app.game2.GameMain;
import app.game3.GameScreen;
import app.options.OptionsScreen;
import app.storage.DataStore;
import app.ui.role.RoleSelectScreen;
import sound.MusicPlayer;
import testing.GameBoot;
import ysj.main.GameActivity;
import ysj.room.PlayerListDialog;

/** Job 8: the options overlay and the GM console. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsTest {
    private Client c;

    @After
    public void close() throws Exception {
        c.close();
    }

    /** The icon beside the volume icon: on.png is green, off.png red. */
    private boolean iconIsGreen() {
        int rgb = c.pixel(524, 298);
        return (rgb >> 8 & 0xFF) > (rgb >> 16);
    }

    @Test
    public void musicSwitchedOffStaysOffAtTheNextStart() throws Exception {
        c = new Client();
        c.tapUntil(836, 45, "the options", () -> GameBoot.top() instanceof OptionsScreen);
        assertTrue(iconIsGreen());
        c.tap(300, 338);
        // The default 9 is returned only if nothing was stored, so reading 0 shows that the tap
        // wrote the setting.
        assertEquals(0, DataStore.readByte("ConfigMusic", (byte) 9, 1));
        assertFalse(iconIsGreen());
        // A tap below the panel closes the overlay, leaving the game view on top again.
        c.tap(480, 600);
        assertSame(c.game, GameBoot.top());

        new GameMain();
        // enabled is private and static, so it is read by reflection, and getBoolean takes null
        // for the instance.
        Field enabled = MusicPlayer.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        assertFalse(enabled.getBoolean(null));
    }

    @Test
    public void gmConsoleListsTheRolesInTheWorld() throws Exception {
        c = new Client();
        DataStore.writeUTF("accountNormal", "demo", 1);
        DataStore.writeUTF("accountNormal", "demo123", 2);
        c.pickServer();
        c.until("the roles", () -> c.game.getLoginView() instanceof RoleSelectScreen && c.shows("Aria"));
        c.settle();
        c.tapUntil(182, 523, "the field", () -> GameBoot.top() instanceof GameScreen);
        // As "/gmorder" typed in the field's chat opens it.
        new PlayerListDialog(GameActivity.context);
        AlertDialog console = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's first child view is the help text that lists the command formats.
        TextView help = (TextView) ((ViewGroup) shadowOf(console).getView()).getChildAt(0);
        assertTrue(help.getText().toString().contains("格式：提升权限 [玩家名称] [权限等级]"));
        console.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click's follow-up work is posted to the main looper, which must be idled before the
        // list can arrive.
        shadowOf(Looper.getMainLooper()).idle();
        c.until("the online list", () -> c.shows("当前在线人数：1") && c.shows("Aria"));
    }
}
