package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import app.game2.GameMain;
import app.game3.GameScreen;
import engine.FrameTimer;
import engine.GameApp;
import engine.GameCanvas;
import engine.Scene;
import engine.SceneManager;
import net.valroza.PacketHandler;
import ysj.main.DisplayConfig;
import ysj.main.GameActivity;
import ysj.main.ServerConfig;

/**
 * Boots the game as its host does, for the start command and for tests. Use it from a Robolectric
 * test annotated {@code @GraphicsMode(NATIVE)} and {@code @Config(qualifiers = GameBoot.SCREEN)}:
 * <pre>
 * GameBoot boot = GameBoot.start();      // server, activity, frame loop
 * boot.runUntil(() -&gt; GameBoot.top() instanceof GameClient, 10000); // frames until the title
 * boot.tap(480, 320);                     // design coordinates (960x640)
 * boot.pixel(480, 320);                   // the last frame's colour there
 * GameBoot.stop();                        // in an @After
 * </pre>
 * The stand-in server (stubs/server, seed.properties) listens on a free loopback port and the game's
 * server setting is pointed at it. Robolectric draws no window by itself, so the host's part is done
 * here: whenever the game asks for a repaint, the canvas is drawn into {@link #screen}. The game keeps
 * its state in statics that outlive a test: {@link #stop()} ends the frame loop and drops the game, its
 * scene stack's top, game connection and the field's message queue (start does it too); other statics
 * stay as a test left them.
 */
public final class GameBoot {
	/** The screen: 1200x800 pixels, the design size scaled by 1.25. */
	public static final String SCREEN = "w1200dp-h800dp-land-mdpi";
	private static final int STEP = 10;

	/** The game's canvas view and the last frame drawn of it. */
	public final View canvas;
	public final Bitmap screen;
	/** The stand-in server's port. */
	public final int port;
	/** Replies caught by {@link #expect}, by id. */
	private final Hashtable<String, byte[]> caught = new Hashtable<>();

	private GameBoot(View canvas, int port) {
		this.canvas = canvas;
		this.port = port;
		screen = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
	}

	/** Starts the stand-in server on a free port (seed: lines added to its seed), then launches GameActivity against it. */
	public static GameBoot start(String... seed) throws Exception {
		stop();
		return start(Session.serve(seed).getLocalPort());
	}

	/** Launches GameActivity against the stand-in already running on this loopback port (0: starts its own). */
	public static GameBoot start(int port) throws Exception {
		stop();
		if (port == 0) port = Session.serve().getLocalPort();
		Robolectric.buildActivity(GameActivity.class).setup();
		// GameMain sets the touch scale once per process, maybe before this screen was set.
		GameCanvas.designWidth = (short) (DisplayConfig.scaleX * 1000);
		GameCanvas.designHeight = (short) (DisplayConfig.scaleY * 1000);
		// The app's setting (assets/server.properties) names the host; the port is this server's.
		((Properties) field(ServerConfig.class, "values").get(GameActivity.getServerConfig()))
				.setProperty("port", String.valueOf(port));
		GameBoot boot = new GameBoot(GameActivity.rootLayout.getChildAt(0), port);
		boot.run(0);
		return boot;
	}

	/** Ends the frame loop of the game in this process, if any (another test's too), and drops it. */
	public static void stop() throws Exception {
		Field game = field(GameApp.class, "game");
		if (game.get(null) != null) {
			FrameTimer timer = (FrameTimer) field(GameCanvas.class, "timer").get(null);
			if (timer != null) {
				field(FrameTimer.class, "running").set(timer, false);
				timer.join(1000);
				field(GameCanvas.class, "timer").set(null, null);
			}
			game.set(null, null);
			field(SceneManager.class, "currentScene").set(null, null);
			GameMain.loader = null;
			// The field's message queue goes with it, as a logout (GameResetter.resetAll) drops it:
			// a new field registers its handlers (145) again.
			GameScreen.messageHandler = null;
		}
	}

	/** Lets the frame loop run for millis, drawing each frame the game asks for. */
	public void run(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
			if (canvas.isDirty()) {
				// A fresh canvas each frame, as a window's surface gives one.
				canvas.draw(new Canvas(screen));
			}
			Thread.sleep(STEP);
		} while (System.currentTimeMillis() < end);
	}

	/** Runs frames until done says true, at most millis; returns whether it did. */
	public boolean runUntil(BooleanSupplier done, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			run(STEP);
		}
		return true;
	}

	/** A tap at design coordinates: the finger goes down, a frame passes, it lifts; then a frame. */
	public void tap(float x, float y) throws InterruptedException {
		x *= DisplayConfig.scaleX;
		y *= DisplayConfig.scaleY;
		long down = SystemClock.uptimeMillis();
		canvas.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		run(50);
		canvas.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		run(50);
	}

	/**
	 * Types text into the input box the last tap opened, then Done: a dialog's field and its
	 * confirm button, else the inline field above the canvas and its Done action.
	 */
	public void type(String text) throws InterruptedException {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing() && shadowOf(dialog).getView() instanceof EditText field) {
			field.setText(text);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		} else if (GameActivity.rootLayout.getChildCount() > 1) {
			ViewGroup box = (ViewGroup) GameActivity.rootLayout.getChildAt(GameActivity.rootLayout.getChildCount() - 1);
			for (int i = 0; i < box.getChildCount(); i++) {
				if (box.getChildAt(i) instanceof EditText field) {
					field.setText(text);
					field.onEditorAction(EditorInfo.IME_ACTION_DONE);
					break;
				}
			}
		}
		run(50);
	}

	/** Catches the next reply under id instead of its handler. */
	public void expect(int id) {
		String key = String.valueOf(id);
		caught.remove(key);
		GameMain.loader.registerHandler(catcher(caught, key, false));
	}

	/** A handler that keeps what comes under key in caught; once: it goes after the first. */
	static PacketHandler catcher(Map<String, byte[]> caught, String key, boolean once) {
		return new PacketHandler() {
			public String getMessageId() {
				return key;
			}

			public void handle(ByteArrayInputStream data) {
				caught.put(key, data.readAllBytes());
				if (once) GameMain.loader.unregisterHandler(key);
			}
		};
	}

	/** Runs frames until the reply expected under id has come (at most 5 s); returns it. */
	public byte[] await(int id) throws InterruptedException {
		String key = String.valueOf(id);
		if (!runUntil(() -> caught.containsKey(key), 5000)) throw new AssertionError("no reply " + id);
		return caught.remove(key);
	}

	/** Sends id with UTF fields between two frames, catching its reply. */
	public void send(int id, String... fields) throws IOException {
		synchronized (canvas) {
			expect(id);
			GameMain.loader.sendBytes((byte) id, Session.utf(fields));
		}
	}

	/** The pixel of the last frame at design coordinates, as 0xRRGGBB. */
	public int pixel(int x, int y) {
		return screen.getPixel((int) (x * DisplayConfig.scaleX), (int) (y * DisplayConfig.scaleY)) & 0xFFFFFF;
	}

	/** The scene on top of the scene stack (the one that gets the touches), null before the game. */
	public static Scene top() {
		try {
			return (Scene) field(SceneManager.class, "currentScene").get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A field of any access, made accessible. */
	public static Field field(Class<?> type, String name) throws NoSuchFieldException {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
