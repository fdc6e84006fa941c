package login;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import app.game2.GameMain;
import app.game3.GameScreen;
import app.serverlist.login.ServerItem;
import engine.SceneManager;
import game.ui.GameClient;
import moveber.game.R;
import platform.ui.graphics.Graphics;
import testing.GameBoot;
import testing.Session;
import ysj.main.GameActivity;

/**
 * The program as the tests drive it (testing.Session): GameMain with GameClient at the bottom of the
 * scene stack as the intro leaves it, and frames run here.
 */
final class Client extends Session {
    GameClient game;

    /** seed: lines added to stubs/server/seed.properties (a key given again replaces its value). */
    Client(String... seed) throws Exception {
        super(seed);
        // the server list polls every 5 s
        patience = 8000;
        start();
    }

    /** Ends the connections and the stand-in; the input lock a test left goes too. */
    @Override
    public void close() throws Exception {
        super.close();
        GameClient.setInputLocked(false);
    }

    /** The next start of the program: the game connection drops with the old process. */
    void restart() throws InterruptedException {
        GameClient.ignoreDisconnect = true;
        GameMain.loader.disconnect();
        start();
    }

    /** A start of the program after the intro: the title, then the server list. */
    void start() throws InterruptedException {
        game = new GameClient(null);
        SceneManager.resetStack(game);
        frame();
    }

    /** Picks the stand-in's row as the server list offers it (ItemListPanel.setItem), without waiting for the list. */
    void pickServer() {
        ServerItem row = new ServerItem(0, 0, game, null);
        row.setTitle("Stand-in");
        row.setHost("127.0.0.1");
        row.setPort(String.valueOf(port));
        row.setEnabled(true);
        row.onClick(10, 10);
    }

    @Override
    protected void paint(Graphics g) {
        if (!GameClient.loggedIn) {
            main.paint(g);
        } else if (!(GameBoot.top() instanceof GameScreen)) {
            // In the field, whose painting is not this part's, only a dialog on top of it is painted.
            GameBoot.top().paint(g);
        }
    }

    /** The colour (0xRRGGBB) of the last frame at (x, y). */
    int pixel(int x, int y) {
        return screen.getPixel(x, y) & 0xFFFFFF;
    }

    /** Runs frames until the login view in front has ended its slide (it takes no touches before). */
    void settle() throws InterruptedException {
        int[] last = {Integer.MIN_VALUE};
        until("the view in front at rest", () -> {
            int x = game.getLoginView().getState();
            boolean still = x == last[0];
            last[0] = x;
            return still;
        });
    }

    /** The inline input box (login or chat layout) shown above the game, if any. */
    private static EditText input() {
        EditText login = GameActivity.activity.findViewById(R.id.loginEditText);
        return login != null ? login : GameActivity.activity.findViewById(R.id.chatEditText);
    }

    /** Taps at (x, y) until the tap has done what it should (a screen still sliding in takes no touches). */
    void tapUntil(int x, int y, String what, BooleanSupplier done) throws InterruptedException {
        until(what, () -> {
            tap(x, y);
            for (int i = 0; i < 5; i++) {
                frame();
            }
            return done.getAsBoolean();
        });
    }

    /** Taps the field at (x, y) until it opens its input box, types the text and presses Done. */
    void type(int x, int y, String text) throws InterruptedException {
        tapUntil(x, y, "an input box", () -> input() != null);
        EditText input = input();
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        frame();
    }
}
