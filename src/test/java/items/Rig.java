package items;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.config.ConfigStore;
import app.download.MultipartFile;
import app.download.MultipartFileCache;
import app.entity.Troop;
import app.game2.ConnectionListener;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.model.item.Item;
import app.network.ServerInfoHandler;
import app.ui.layout.BaseView;
import engine.FrameTimer;
import engine.GameCanvas;
import engine.Scene;
import engine.SceneManager;
import game.ui.GameClient;
import game.zodiac.GameUtils;
import net.valroza.ErrorListener;
import net.valroza.PacketHandler;
import net.valroza.SocketClient;
import platform.ui.graphics.Graphics;
import ysj.main.GameActivity;
import ysj.main.ServerConfig;

/**
 * The program as these tests drive it: the stand-in server (stubs/server) in this process on a free
 * loopback port, GameActivity created, the data files downloaded, GameMain logged in as demo with
 * the role Aria, and frames run here: packets dispatched, scenes updated, the screen painted and the
 * texts it draws recorded.
 */
final class Rig {
	final GameMain main;
	final ServerSocket server;
	/** The texts drawn by the last frame. */
	final List<String> texts = new ArrayList<>();
	final Bitmap screen = Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888);
	private byte[] reply;

	Rig() throws Exception {
		stopLoop();
		// A message an earlier test left showing would hold back this test's messages.
		GameUtils.introScene = null;
		server = (ServerSocket) Class.forName("StandInServer").getMethod("start", int.class, String.class)
				.invoke(null, 0, "stubs/server/seed.properties");
		Robolectric.buildActivity(GameActivity.class).create();
		Field values = ServerConfig.class.getDeclaredField("values");
		values.setAccessible(true);
		((Properties) values.get(GameActivity.getServerConfig())).setProperty("port", String.valueOf(server.getLocalPort()));
		GameMain.loader = null;
		main = new GameMain();
		SceneManager.resetStack(new Scene() {
		});
		// The client holds one connection at a time: the directory's comes first.
		download();
		new ConnectionListener();
		catchReply(0);
		GameMain.loader.connect("127.0.0.1", String.valueOf(server.getLocalPort()));
		awaitReply();
		// The server list has been passed (its pick names the server) and the login sent.
		GameClient.serverTitle = "Stand-in";
		send(1, "demo", "demo123");
		// The field screen's player, as the reply to 12 names it.
		GameScreen.world = new Troop(2, 3, (byte) 5, 1);
		GameScreen.world.id = ByteBuffer.wrap(send(12, "Aria"), 1, 4).getInt();
	}

	/**
	 * The data files (recipe.dat, skill.dat, ...) as the update client leaves them in the private
	 * storage: the directory's list (12) merged into the client's ConfigStore, then each file it
	 * lacks asked for (8 [UTF name]), assembled and written there.
	 */
	private void download() throws Exception {
		final ConfigStore store = new ConfigStore();
		final ServerInfoHandler list = new ServerInfoHandler();
		final String[] asked = new String[1];
		new MultipartFileCache();
		SocketClient directory = new SocketClient(new ErrorListener() {
			public void handleError(Exception e) {
			}

			public void handleErrorWithContext(Exception e, String id) {
			}

			public void handleEofError(Exception e) {
			}

			public void handleIoError(Exception e) {
			}
		});
		directory.registerHandler(list);
		directory.registerHandler(new PacketHandler() {
			public String getMessageId() {
				return "8";
			}

			public void handle(ByteArrayInputStream data) {
				try {
					MultipartFile file = MultipartFileCache.load(data);
					if (file.isComplete()) {
						store.writeData(file.getName(), file.assemble());
						asked[0] = null;
					}
				} catch (IOException e) {
					throw new AssertionError(e);
				}
			}
		});
		directory.connect("127.0.0.1", String.valueOf(server.getLocalPort()));
		// The server list request (11, the channel id) brings the list.
		boolean listed = false;
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(5)) {
			directory.processPackets();
			try {
				if (!listed) directory.sendBytes((byte) 11, new byte[2]);
				listed = true;
			} catch (RuntimeException | IOException notYetConnected) {
			}
			if (list.isLoaded() && asked[0] == null) {
				store.mergeEntries(list.getServers());
				asked[0] = store.findIncomplete();
				if (asked[0] == null) break;
				ByteArrayOutputStream name = new ByteArrayOutputStream();
				new DataOutputStream(name).writeUTF(asked[0]);
				directory.sendBytes((byte) 8, name.toByteArray());
			}
		}
		directory.disconnect();
		if (!list.isLoaded() || asked[0] != null) throw new AssertionError("data files not downloaded");
	}

	private byte[] send(int id, String... fields) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (String f : fields) out.writeUTF(f);
		catchReply(id);
		GameMain.loader.sendBytes((byte) id, bytes.toByteArray());
		if (awaitReply()[0] != 0) throw new AssertionError("refused: " + id);
		return reply;
	}

	private void catchReply(final int id) {
		reply = null;
		GameMain.loader.registerHandler(new PacketHandler() {
			public String getMessageId() {
				return String.valueOf(id);
			}

			public void handle(ByteArrayInputStream data) {
				reply = new byte[Math.max(1, data.available())];
				data.read(reply, 0, data.available());
				GameMain.loader.unregisterHandler(getMessageId());
			}
		});
	}

	private byte[] awaitReply() throws InterruptedException {
		until("a reply", () -> reply != null);
		return reply;
	}

	void close() throws IOException {
		// The connection's reader reports the close it meets as a lost connection: not to the next test.
		GameClient.ignoreDisconnect = true;
		GameMain.loader.disconnect();
		server.close();
		GameUtils.introScene = null;
		allowLoop();
	}

	/**
	 * These tests run the frames themselves: the game's own frame loop (which an activity starts,
	 * and whose game opens connections of its own) is stopped and kept from starting until
	 * allowLoop.
	 */
	static void stopLoop() throws ReflectiveOperationException, InterruptedException {
		setStatic(GameCanvas.class, "halted", true);
		FrameTimer loop = (FrameTimer) getStatic(GameCanvas.class, "timer");
		if (loop != null) {
			Field running = FrameTimer.class.getDeclaredField("running");
			running.setAccessible(true);
			running.set(loop, false);
			loop.join(1000);
			setStatic(GameCanvas.class, "timer", null);
		}
	}

	static void allowLoop() {
		setStatic(GameCanvas.class, "halted", false);
	}

	private static Object getStatic(Class<?> type, String name) throws ReflectiveOperationException {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	private static void setStatic(Class<?> type, String name, Object value) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs frames until the condition holds, at most 5 s; fails otherwise. */
	void until(String what, BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
			frame();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(5);
		}
		throw new AssertionError("never: " + what + "; screen shows " + texts);
	}

	void frame() {
		GameMain.loader.processPackets();
		main.update();
		GameMain.messageBar.update();
		texts.clear();
		screen.eraseColor(0);
		Graphics g = new Graphics(new Canvas(screen)) {
			@Override
			public void drawString(String s, int x, int y, int anchor) {
				texts.add(s);
				super.drawString(s, x, y, anchor);
			}
		};
		main.paint(g);
		GameMain.messageBar.paint(g);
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

	<T extends Scene> T open(T scene) {
		GameMain.switchScene(scene);
		frame();
		return scene;
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) frame();
	}

	/** A tap on the middle of a view, once lists have eased their rows into place. */
	void tapOn(BaseView view) {
		frames(30);
		tap(view.getDrawX(), view.getDrawY());
	}

	/** Follows fields (of any access, "tabs[1]" indexes an array or Vector) from o. */
	static Object get(Object o, String path) throws ReflectiveOperationException {
		for (String part : path.split("\\.")) {
			String name = part.replaceAll("\\[.*", "");
			Field f = null;
			for (Class<?> c = o.getClass(); f == null; c = c.getSuperclass()) {
				try {
					f = c.getDeclaredField(name);
				} catch (NoSuchFieldException e) {
					if (c.getSuperclass() == null) throw e;
				}
			}
			f.setAccessible(true);
			o = f.get(o);
			if (part.endsWith("]")) o = child(o, Integer.parseInt(part.replaceAll(".*\\[|\\]", "")));
		}
		return o;
	}

	/** The i-th element of an array, a Vector or a list view's children. */
	static Object child(Object list, int i) throws ReflectiveOperationException {
		if (list.getClass().isArray()) return Array.get(list, i);
		return children(list).elementAt(i);
	}

	static Vector children(Object list) throws ReflectiveOperationException {
		return list instanceof Vector ? (Vector) list : (Vector) list.getClass().getMethod("getChildren").invoke(list);
	}

	/** The amount dialog's confirm button (its buttons: cancel, confirm, detail). */
	BaseView confirm() throws ReflectiveOperationException {
		return (BaseView) child(get(top(), "window.itemRow.items"), 1);
	}

	/** A widget's "value" field (a money label's, a counter's). */
	static int value(Object widget) {
		try {
			return (Integer) get(widget, "value");
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The first cell of a list view whose item has the name. */
	BaseView slot(Object list, String name) throws ReflectiveOperationException {
		for (Object cell : children(list)) {
			if (name.equals(item(cell).getName())) return (BaseView) cell;
		}
		throw new AssertionError("no " + name);
	}

	/** How many cells hold an item of the name, and how many such items they hold together. */
	int count(Object list, String name) {
		return (int) cells(list, name)[0];
	}

	int countOf(Object list, String name) {
		return (int) cells(list, name)[1];
	}

	private long[] cells(Object list, String name) {
		long[] n = new long[2];
		try {
			for (Object cell : children(list)) {
				if (name.equals(item(cell).getName())) {
					n[0]++;
					n[1] += item(cell).getCount();
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		return n;
	}

	private static Item item(Object cell) throws ReflectiveOperationException {
		Method getItem = cell.getClass().getMethod("getItem");
		getItem.setAccessible(true);
		return (Item) getItem.invoke(cell);
	}

	static Scene top() {
		try {
			Field f = SceneManager.class.getDeclaredField("currentScene");
			f.setAccessible(true);
			return (Scene) f.get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
