package login;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.game2.GameMain;
import app.game3.GameScreen;
import app.serverlist.login.ServerItem;
import engine.GameCanvas;
import engine.SceneManager;
import game.ui.GameClient;
import game.zodiac.GameUtils;
import moveber.game.R;
import net.valroza.SocketClient;
import platform.ui.graphics.Graphics;
import testing.GameBoot;
import ysj.main.GameActivity;
import ysj.main.ServerConfig;

/**
 * The program as the tests drive it: the stand-in server (stubs/server) in this process on a free
 * loopback port named in the game's server setting, GameActivity created (its frame loop is not
 * started), GameMain with GameClient at the bottom of the scene stack as the intro leaves it, and
 * frames run here: packets dispatched, scenes updated, the screen painted and its texts recorded.
 */
final class Client {
    final ServerSocket server;
    final GameMain main;
    GameClient game;
    /** The texts drawn by the last frame, and the frame. */
    final List<String> texts = new ArrayList<>();
    Bitmap screen;

    /** seed: lines added to stubs/server/seed.properties (a key given again replaces its value). */
    Client(String... seed) throws Exception {
        // An earlier test's game, and its frame loop if one runs, would share the statics.
        GameBoot.stop();
        File file = File.createTempFile("seed", ".properties");
        file.deleteOnExit();
        List<String> lines = new ArrayList<>(Files.readAllLines(Paths.get("stubs/server/seed.properties")));
        lines.addAll(List.of(seed));
        Files.write(file.toPath(), lines);
        server = (ServerSocket) Class.forName("StandInServer").getMethod("start", int.class, String.class)
                .invoke(null, 0, file.getPath());
        Robolectric.buildActivity(GameActivity.class).create();
        Field values = ServerConfig.class.getDeclaredField("values");
        values.setAccessible(true);
        ((Properties) values.get(GameActivity.getServerConfig())).setProperty("port", String.valueOf(server.getLocalPort()));
        // What an earlier test left in the game's statics.
        GameMain.loader = null;
        GameUtils.introScene = null;
        GameClient.ignoreDisconnect = false;
        GameClient.loggedIn = false;
        main = new GameMain();
        start();
    }

    /**
     * Shuts the stand-in down and waits until the game's connections have seen it (its reader
     * threads would otherwise report the drop into the next test's scenes); the drop is expected.
     */
    void close() throws Exception {
        GameClient.ignoreDisconnect = true;
        server.close();
        Field field = GameCanvas.class.getDeclaredField("listeners");
        field.setAccessible(true);
        Vector<?> sockets = (Vector<?>) field.get(null);
        for (long end = System.currentTimeMillis() + 2000; !sockets.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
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
        row.setPort(String.valueOf(server.getLocalPort()));
        row.setEnabled(true);
        row.onClick(10, 10);
    }

    /** Runs frames until the condition holds (at most 8 s: the server list polls every 5 s); fails otherwise. */
    void until(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; ) {
            frame();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("never: " + what + "; screen shows " + texts);
    }

    void frames(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            frame();
            Thread.sleep(10);
        }
    }

    void frame() {
        for (SocketClient socket : new SocketClient[] {GameMain.loader,
                game.getSession() == null ? null : game.getSession().connection}) {
            if (socket != null) {
                socket.processPackets();
            }
        }
        main.update();
        texts.clear();
        screen = Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888);
        Graphics g = new Graphics(new Canvas(screen)) {
            @Override
            public void drawString(String s, int x, int y, int anchor) {
                texts.add(s);
                super.drawString(s, x, y, anchor);
            }
        };
        if (!GameClient.loggedIn) {
            main.paint(g);
        } else if (!(GameBoot.top() instanceof GameScreen)) {
            // In the field, whose painting is not this part's, only a dialog on top of it is painted.
            GameBoot.top().paint(g);
        }
    }

    /** Another player logged in on the stand-in; closing the socket logs them out. */
    Socket otherPlayer(String account, String password) throws IOException {
        Socket socket = new Socket(server.getInetAddress(), server.getLocalPort());
        DataInputStream in = new DataInputStream(socket.getInputStream());
        in.readFully(new byte[in.readUnsignedShort()]);
        ByteArrayOutputStream login = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(login);
        out.writeByte(1);
        out.writeUTF(account);
        out.writeUTF(password);
        out = new DataOutputStream(socket.getOutputStream());
        out.writeShort(login.size());
        login.writeTo(out);
        in.readFully(new byte[in.readUnsignedShort()]);
        return socket;
    }

    /** The colour (0xRRGGBB) of the last frame at (x, y). */
    int pixel(int x, int y) {
        return screen.getPixel(x, y) & 0xFFFFFF;
    }

    /** Whether the last frame drew the text (pieces drawn one after another count as one). */
    boolean shows(String text) {
        return String.join("", texts).contains(text);
    }

    /** A finger down and up at (x, y), design coordinates, as GameCanvas passes them. */
    void tap(int x, int y) {
        main.onDrag(x, y);
        frame();
        main.onPress(x, y);
        frame();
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
