package social;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.entity.SceneController;
import app.entity.Troop;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.team.TeamScreen;
import app.ui.shop.ImageCache;
import engine.FrameTimer;
import engine.GameApp;
import engine.GameCanvas;
import engine.Scene;
import engine.SceneManager;
import game.chat.ChatWindow2;
import game.ui.control.RockerControl;
import game.zodiac.GameUtils;
import net.valroza.ErrorListener;
import net.valroza.PacketHandler;
import net.valroza.SocketClient;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import ysj.main.GameActivity;

/**
 * The program as these tests drive it: the stand-in server (stubs/server) in this process on a free
 * loopback port, GameActivity created (no frame loop), GameMain as the start builds it, the game
 * connection logged in as demo and in the world as Aria, and frames run here: packets dispatched,
 * scenes updated, the screen painted and its texts recorded.
 */
final class Rig {
	/** The screen: 1200x800 pixels, the design size (960x640) scaled by 1.25. */
	static final String SCREEN = "w1200dp-h800dp-land-mdpi";
	final GameMain main;
	/** The texts drawn by the last frame, and the handler failures so far. */
	final List<String> texts = new ArrayList<>();
	final List<String> errors = new ArrayList<>();
	private final List<int[]> places = new ArrayList<>();
	private final java.util.Map<Image, int[]> images = new java.util.IdentityHashMap<>();
	private final Bitmap screen = Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888);
	private final Hashtable<String, byte[]> caught = new Hashtable<>();
	private final ServerSocket server;
	final SceneController view;

	Rig() throws Exception {
		server = (ServerSocket) Class.forName("StandInServer").getMethod("start", int.class, String.class)
				.invoke(null, 0, "stubs/server/seed.properties");
		// A game left by an earlier test of this class would only be shown again, with its frame
		// loop on its own thread: drop it, so this start builds its own and no loop runs.
		stopFrameLoop();
		field(GameApp.class, "game").set(null, null);
		GameUtils.introScene = null;
		Robolectric.buildActivity(GameActivity.class).create();
		stopFrameLoop();
		main = new GameMain();
		// the intro is not played: an empty scene until a test opens its own
		SceneManager.resetStack(new Scene() {});
		// the field's chat panel, where replies put their messages (painted over every frame here)
		TeamScreen.chatPanel = new ChatWindow2(472, 620, 33);
		GameMain.loader = new SocketClient(new ErrorListener() {
			public void handleError(Exception e) { errors.add(e.toString()); }
			public void handleErrorWithContext(Exception e, String id) { errors.add(id + ": " + e); }
			public void handleEofError(Exception e) {}
			public void handleIoError(Exception e) {}
		});
		expect(0);
		GameMain.loader.connect("127.0.0.1", String.valueOf(server.getLocalPort()));
		await(0);
		call(1, "demo", "demo123");
		call(12, "Aria");
		// The field's HUD, which the mail counter tells when no unread mail is left: its
		// constructor needs the whole field, and only that flag is used here.
		java.lang.reflect.Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		TeamScreen.instance = (TeamScreen) unsafe.getType().getMethod("allocateInstance", Class.class)
				.invoke(unsafe.get(null), TeamScreen.class);
		// the role in the field, as the field screen sets it from the id-12 reply
		GameScreen.world = new Troop(2, 3, (byte) 5, 1);
		GameScreen.world.name = "Aria";
		GameScreen.world.level = 5;
		// the field's controller of the actors on the map (none here), with its HUD's auto battle toggle
		view = new SceneController(GameScreen.world, null, null, null);
		view.setAutoBattle(new RockerControl(view, 18, 600, 36));
	}

	/** The bag on the server (id 41) as text: its item names can be looked for. */
	String bag() throws Exception {
		return new String(call(41), "UTF-8");
	}

	void frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			frame();
			Thread.sleep(5);
		}
	}

	/** Ends the game connection and the server, and drops the stand-ins of the field's HUD. */
	void close() throws IOException {
		GameMain.loader.disconnect();
		server.close();
		TeamScreen.instance = null;
		TeamScreen.chatPanel = null;
	}

	/** Opens a scene as its opener's switchScene does, over an empty scene standing for the field. */
	<T extends Scene> T open(T scene) {
		SceneManager.resetStack(new Scene() {});
		SceneManager.switchScene(scene);
		return scene;
	}

	/** Sends id with UTF fields and waits for its reply, which no handler of the game sees. */
	byte[] call(int id, String... fields) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (String f : fields) out.writeUTF(f);
		expect(id);
		GameMain.loader.sendBytes((byte) id, bytes.toByteArray());
		return await(id);
	}

	private void expect(int id) {
		String key = String.valueOf(id);
		GameMain.loader.registerHandler(new PacketHandler() {
			public String getMessageId() { return key; }

			public void handle(ByteArrayInputStream data) {
				byte[] body = new byte[data.available()];
				data.read(body, 0, body.length);
				caught.put(key, body);
				GameMain.loader.unregisterHandler(key);
			}
		});
	}

	private byte[] await(int id) throws InterruptedException {
		String key = String.valueOf(id);
		until("reply " + id, () -> caught.containsKey(key));
		return caught.remove(key);
	}

	/** Runs frames until the condition holds (at most 5 s); fails otherwise. */
	void until(String what, BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
			frame();
			if (condition.getAsBoolean()) return;
			Thread.sleep(5);
		}
		throw new AssertionError("never: " + what + "; screen shows " + texts + "; errors " + errors);
	}

	void frame() {
		GameMain.loader.processPackets();
		main.update();
		texts.clear();
		places.clear();
		images.clear();
		screen.eraseColor(0xFF000000);
		Graphics g = new Graphics(new Canvas(screen)) {
			private Font font = new Font(null, 20);

			@Override
			public void setFont(Font f) {
				font = f;
				super.setFont(f);
			}

			@Override
			public void drawString(String s, int x, int y, int anchor) {
				texts.add(s);
				places.add(centre(x, y, anchor, font.stringWidth(s), font.getHeight()));
				super.drawString(s, x, y, anchor);
			}

			@Override
			public void drawImage(Image img, int x, int y, int anchor) {
				images.put(img, centre(x, y, anchor, img.getWidth(), img.getHeight()));
				super.drawImage(img, x, y, anchor);
			}
		};
		main.paint(g);
		TeamScreen.chatPanel.paint(g);
	}

	/** The centre of a w x h box drawn at x, y (J2ME anchors: 1 h-centre, 2 v-centre, 8 right, 32 bottom, 64 baseline). */
	private static int[] centre(int x, int y, int anchor, int w, int h) {
		int cx = (anchor & 1) != 0 ? x : (anchor & 8) != 0 ? x - w / 2 : x + w / 2;
		int cy = (anchor & 2) != 0 ? y : (anchor & 96) != 0 ? y - h / 2 : y + h / 2;
		return new int[] {cx, cy};
	}

	/** Where the last frame drew the centre of the named image of an archive (ImageCache slot), or fails. */
	int[] where(String image, int slot) {
		int[] at = images.get(ImageCache.getImage(image, slot));
		if (at == null) throw new AssertionError(image + " not on the screen");
		return at;
	}

	/** Whether the last frame drew the named image of an archive. */
	boolean shows(String image, int slot) {
		return images.containsKey(ImageCache.getImage(image, slot));
	}

	/** Taps the centre of the named image as the last frame drew it. */
	void tap(String image, int slot) throws InterruptedException {
		frame();
		int[] at = where(image, slot);
		tap(at[0], at[1]);
	}

	/** Where the last frame drew the middle of the text's first piece, or fails. */
	int[] where(String text) {
		for (int i = 0; i < texts.size(); i++) {
			StringBuilder run = new StringBuilder();
			for (int j = i; j < texts.size() && run.length() < text.length(); j++) run.append(texts.get(j));
			if (run.toString().startsWith(text)) return places.get(i);
		}
		throw new AssertionError(text + " not on the screen " + texts);
	}

	/** Whether the last frame drew the text (pieces drawn one after another count as one). */
	boolean shows(String text) {
		return String.join("", texts).contains(text);
	}

	/** A finger down and up at (x, y), design coordinates, as GameCanvas passes them. */
	void tap(int x, int y) throws InterruptedException {
		frame();
		main.onDrag(x, y);
		frame();
		main.onPress(x, y);
		frame();
	}

	/** Taps the middle of a text as the last frame drew it. */
	void tap(String text) throws InterruptedException {
		tapAbove(text, 0);
	}

	/** Taps dy above the middle of a text (an item's picture sits above its name). */
	void tapAbove(String text, int dy) throws InterruptedException {
		int[] at = where(text);
		tap(at[0], at[1] - dy);
	}

	/** Types into the input field that the game opened and presses the keyboard's Done. */
	void type(String text) {
		android.widget.EditText field = GameActivity.activity.findViewById(moveber.game.R.id.mailEditText);
		if (field == null) throw new AssertionError("no input field open");
		field.setText(text);
		field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
	}

	static Scene top() {
		try {
			return (Scene) field(SceneManager.class, "currentScene").get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void stopFrameLoop() throws Exception {
		FrameTimer timer = (FrameTimer) field(GameCanvas.class, "timer").get(null);
		if (timer != null) {
			field(FrameTimer.class, "running").set(timer, false);
			timer.join(1000);
			field(GameCanvas.class, "timer").set(null, null);
		}
	}

	private static java.lang.reflect.Field field(Class<?> type, String name) throws NoSuchFieldException {
		java.lang.reflect.Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
