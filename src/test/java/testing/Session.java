package testing;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.duel.ActionButton;
import app.duel.DuelScreen;
import app.entity.Troop;
import app.game.GameResetter;
import app.game2.ConnectionListener;
import app.game2.GameMain;
import app.game3.FadingSprite;
import app.game3.GameScreen;
import app.ui.layout.BaseView;
import data.stream.DataReader;
import engine.GameCanvas;
import engine.Scene;
import engine.SceneManager;
import game.ui.GameClient;
import game.zodiac.GameUtils;
import net.valroza.SocketClient;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import ysj.main.GameActivity;
import ysj.main.ServerConfig;

/**
 * The program as the part rigs drive it on the test's own thread: the stand-in server (stubs/server)
 * in this process on a free loopback port named in the game's server setting, GameActivity created
 * with no frame loop (an earlier test's game stopped and its connections dropped), what a logout
 * clears cleared, GameMain with a plain scene at the bottom of the stack; frames run here as
 * GameCanvas runs and paints them: every open connection's packets, the scenes and the message bar
 * updated, the screen painted and what it draws recorded. A rig extends it with its part's helpers.
 */
public class Session {
	public final ServerSocket server;
	public final int port;
	public final GameMain main;
	/** The texts drawn by the last frame, the colour (0xRRGGBB) and the centre of each. */
	public final List<String> texts = new ArrayList<>();
	public final List<Integer> colours = new ArrayList<>();
	public final List<int[]> places = new ArrayList<>();
	/** The point each text was drawn at, as its anchor names it. */
	public final List<int[]> points = new ArrayList<>();
	/** The images drawn by the last frame, by their centres. */
	public final Map<Image, int[]> images = new IdentityHashMap<>();
	/** Handler failures, where a rig's connection reports them here. */
	public final List<String> errors = new ArrayList<>();
	public final Bitmap screen = Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888);
	/** How long {@link #until} waits, in ms. */
	protected long patience = 5000;
	/** Replies caught by {@link #expect}, by id. */
	protected final Hashtable<String, byte[]> caught = new Hashtable<>();

	/** seed: lines added to stubs/server/seed.properties (a key given again replaces its value). */
	public Session(String... seed) throws Exception {
		server = serve(seed);
		port = server.getLocalPort();
		// An earlier test's connections go quietly, as the end of its process would take them; its
		// game goes too: a second create would start its frame loop, on a thread of its own.
		dropConnections();
		GameBoot.stop();
		Robolectric.buildActivity(GameActivity.class).create();
		((Properties) GameBoot.field(ServerConfig.class, "values").get(GameActivity.getServerConfig()))
				.setProperty("port", String.valueOf(port));
		GameMain.loader = null;
		// A message an earlier test left showing would hold back this test's messages.
		GameUtils.introScene = null;
		main = new GameMain();
		// What an earlier test's login left (the field's chat panel, the player...), as a logout clears it.
		GameResetter.resetAll();
		GameClient.ignoreDisconnect = false;
		SceneManager.resetStack(new Scene() {
		});
	}

	/** Starts the stand-in server on a free loopback port with the seed lines added. */
	public static ServerSocket serve(String... seed) throws Exception {
		String path = "stubs/server/seed.properties";
		if (seed.length > 0) {
			File file = File.createTempFile("seed", ".properties");
			file.deleteOnExit();
			List<String> lines = new ArrayList<>(Files.readAllLines(Paths.get(path)));
			lines.addAll(List.of(seed));
			Files.write(file.toPath(), lines);
			path = file.getPath();
		}
		// Its class is in the unnamed package (stubs/server/src), so it is called by name.
		return (ServerSocket) Class.forName("StandInServer").getMethod("start", int.class, String.class).invoke(null, 0, path);
	}

	/**
	 * Drops every open game connection (an earlier test's too); where a ConnectionListener would
	 * report the drop, it is swallowed, and waited for.
	 */
	public static void dropConnections() throws Exception {
		Vector<?> open = (Vector<?>) GameBoot.field(GameCanvas.class, "listeners").get(null);
		for (Object connection : open == null ? new Vector<>() : new Vector<>(open)) {
			((SocketClient) connection).clearHandlers();
			GameClient.ignoreDisconnect = GameBoot.field(SocketClient.class, "errorListener").get(connection) instanceof ConnectionListener;
			((SocketClient) connection).disconnect();
			for (long end = System.currentTimeMillis() + 1000; GameClient.ignoreDisconnect && System.currentTimeMillis() < end; ) {
				Thread.sleep(5);
			}
		}
		GameClient.ignoreDisconnect = false;
	}

	/** Ends the game's connections and the server. */
	public void close() throws Exception {
		dropConnections();
		server.close();
	}

	/** Opens a new game connection and waits for the hello. */
	public void connect() throws Exception {
		newConnection();
		expect(0);
		// A frame first: the scene on top sets itself up in its first update (the title opens its
		// directory connection and server list) before this connection opens, as before a person's login.
		frame();
		GameMain.loader.connect("127.0.0.1", String.valueOf(port));
		await(0);
	}

	/** Makes GameMain.loader anew, as ConnectionListener does; a rig may hand it a listener of its own. */
	protected void newConnection() {
		new ConnectionListener();
	}

	/** Connects and logs in (1); fails if refused. */
	public void login(String account, String password) throws Exception {
		connect();
		if (call(1, account, password)[0] != 0) throw new AssertionError("login refused");
	}

	/**
	 * Enters the world with the role (12), after fetching the map objects' sprites that the field
	 * needs (mapObject.data); returns the reply after its status byte: id, column, row, facing, map.
	 */
	public DataReader enter(String role) throws Exception {
		fetch("mapObject.data");
		DataReader reply = new DataReader(new ByteArrayInputStream(call(12, role)));
		if (reply.readByte() != 0) throw new AssertionError("could not enter");
		return reply;
	}

	/** The player as game.ui.CounterEffect makes it from the id-12 reply (after its status byte). */
	public static Troop troop(String role, DataReader reply) throws IOException {
		Troop troop = new Troop(2, 3, (byte) 5, 1);
		troop.name = role;
		troop.id = reply.readInt();
		troop.tileX = reply.readByte() & 0xFF;
		troop.tileY = reply.readByte() & 0xFF;
		troop.direction = reply.readByte();
		troop.mapType = reply.readByte();
		troop.currentMapId = reply.readInt();
		troop.mapWidth = reply.readByte() & 0xFF;
		troop.mapHeight = reply.readByte() & 0xFF;
		troop.tileSetId = reply.readByte();
		troop.speedB = (short) (reply.readByte() & 0xFF);
		troop.speedA = (short) (reply.readByte() & 0xFF);
		return troop;
	}

	/**
	 * Opens the field with the player as game.ui.CounterEffect does; returns once it has loaded,
	 * what it opens at its start (the daily reward, notices) closed as a person would.
	 */
	public GameScreen field(Troop role) throws Exception {
		GameClient.loggedIn = true;
		GameClient.loading = true;
		GameScreen field = new GameScreen(role, new FadingSprite());
		GameMain.resetStack(field);
		// The field shows itself on a thread of its own (engine.SceneDisposer), then loads its map.
		Field shown = GameBoot.field(Scene.class, "delegate");
		for (long end = System.currentTimeMillis() + 5000; shown.get(field) != null; Thread.sleep(5)) {
			if (System.currentTimeMillis() > end) throw new AssertionError("the field never showed");
			GameMain.loader.processPackets();
		}
		until("the field", () -> !GameClient.loading);
		for (int i = 0; i < 40; i++) {
			if (GameBoot.top() != field) SceneManager.removeScene(GameBoot.top());
			frames(1);
		}
		return field;
	}

	/**
	 * Talks to an NPC on the open field as the role beside it does (28 [i32 id]) and taps the item
	 * of the action menu its reply opens (DuelScreen: one button a bit, lowest bit first); returns
	 * the screen that item opens.
	 */
	public Scene talk(int npc, int item) throws Exception {
		ByteArrayOutputStream id = new ByteArrayOutputStream();
		new DataOutputStream(id).writeInt(npc);
		GameMain.loader.sendBytes((byte) 28, id.toByteArray());
		until("the menu", () -> GameBoot.top() instanceof DuelScreen);
		DuelScreen menu = (DuelScreen) GameBoot.top();
		frames(30);
		BaseView button = ((ActionButton) menu.actions.options.elementAt(item)).getPanel();
		tap(button.getDrawX(), button.getDrawY());
		until("the menu's screen", () -> GameBoot.top() != menu);
		return GameBoot.top();
	}

	/** Fetches a data file (8) and keeps it. */
	public void fetch(String file) throws Exception {
		keep(call(8, file));
	}

	/** Keeps the data file that a reply to 8 carries, as the update client's ConfigStore keeps it. */
	public static void keep(byte[] file) throws IOException {
		DataReader reply = new DataReader(new ByteArrayInputStream(file));
		String name = reply.readUTF();
		reply.readInt();
		reply.readInt();
		writeFile(name, reply.readShortBytes());
	}

	/** A file of the app's private storage, as the resource download leaves it. */
	public static void writeFile(String name, byte[] data) throws IOException {
		try (OutputStream out = GameActivity.context.openFileOutput(name, 0)) {
			out.write(data);
		}
	}

	/** Catches the next reply under id instead of the game's handler. */
	public void expect(int id) {
		String key = String.valueOf(id);
		caught.remove(key);
		GameMain.loader.registerHandler(GameBoot.catcher(caught, key, true));
	}

	/** Runs frames until the reply expected under id has come; returns it. */
	public byte[] await(int id) throws InterruptedException {
		String key = String.valueOf(id);
		until("reply " + id, () -> caught.containsKey(key));
		return caught.remove(key);
	}

	/** Sends id with UTF fields; its reply is caught for {@link #await}. */
	public void send(int id, String... fields) throws IOException {
		send(id, utf(fields));
	}

	public void send(int id, byte[] payload) throws IOException {
		expect(id & 0xFF);
		GameMain.loader.sendBytes((byte) id, payload);
	}

	/** Sends id with UTF fields and returns its reply, which no handler of the game sees. */
	public byte[] call(int id, String... fields) throws Exception {
		send(id, fields);
		return await(id & 0xFF);
	}

	/** Sends id with the payload and returns its reply, which no handler of the game sees. */
	public byte[] call(int id, byte[] payload) throws Exception {
		send(id, payload);
		return await(id & 0xFF);
	}

	static byte[] utf(String... fields) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (String f : fields) out.writeUTF(f);
		return bytes.toByteArray();
	}

	/** Runs frames until the condition holds (at most {@link #patience}); fails otherwise. */
	public void until(String what, BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + patience; System.currentTimeMillis() < end; ) {
			frame();
			if (condition.getAsBoolean()) return;
			Thread.sleep(5);
		}
		throw new AssertionError("never: " + what + "; screen shows " + texts + (errors.isEmpty() ? "" : "; errors " + errors));
	}

	public void frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			frame();
			Thread.sleep(5);
		}
	}

	/** One frame as GameCanvas.run and its paint make it. */
	public void frame() {
		try {
			for (Object c : ((Vector<?>) GameBoot.field(GameCanvas.class, "listeners").get(null)).toArray()) {
				((SocketClient) c).processPackets();
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		main.update();
		GameMain.messageBar.update();
		texts.clear();
		colours.clear();
		places.clear();
		points.clear();
		images.clear();
		screen.eraseColor(0xFF000000);
		paint(new Graphics(new Canvas(screen)) {
			private Font font = new Font(null, 20);

			@Override
			public void setFont(Font f) {
				font = f;
				super.setFont(f);
			}

			@Override
			public void drawString(String s, int x, int y, int anchor) {
				texts.add(s);
				colours.add(getPaint().getColor() & 0xFFFFFF);
				places.add(centre(x, y, anchor, font.stringWidth(s), font.getHeight()));
				points.add(new int[] {x, y});
				super.drawString(s, x, y, anchor);
			}

			@Override
			public void drawImage(Image img, int x, int y, int anchor) {
				images.put(img, centre(x, y, anchor, img.getWidth(), img.getHeight()));
				super.drawImage(img, x, y, anchor);
			}
		});
	}

	/** What a frame paints: the scenes, then the message bar over them. */
	protected void paint(Graphics g) {
		main.paint(g);
		GameMain.messageBar.paint(g);
	}

	/** The centre of a w x h box drawn at x, y (J2ME anchors: 1 h-centre, 2 v-centre, 8 right, 32 bottom, 64 baseline). */
	private static int[] centre(int x, int y, int anchor, int w, int h) {
		int cx = (anchor & 1) != 0 ? x : (anchor & 8) != 0 ? x - w / 2 : x + w / 2;
		int cy = (anchor & 2) != 0 ? y : (anchor & 96) != 0 ? y - h / 2 : y + h / 2;
		return new int[] {cx, cy};
	}

	/** Whether the last frame drew the text (pieces drawn one after another count as one). */
	public boolean shows(String text) {
		return String.join("", texts).contains(text);
	}

	/** A finger down and up at (x, y), design coordinates, as GameCanvas passes them between frames. */
	public void tap(int x, int y) {
		frame();
		main.onDrag(x, y);
		main.onDragAt(0, x, y);
		frame();
		main.onPress(x, y);
		main.onPressAt(0, x, y);
		frame();
	}

	/** Opens a scene over what is shown, as its opener's switchScene does. */
	public <T extends Scene> T open(T scene) {
		GameMain.switchScene(scene);
		frame();
		return scene;
	}

	/** Follows fields (of any access, "tabs[1]" indexes an array or Vector) from o. */
	public static Object get(Object o, String path) throws ReflectiveOperationException {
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
	public static Object child(Object list, int i) throws ReflectiveOperationException {
		if (list.getClass().isArray()) return Array.get(list, i);
		return children(list).elementAt(i);
	}

	public static Vector children(Object list) throws ReflectiveOperationException {
		return list instanceof Vector ? (Vector) list : (Vector) list.getClass().getMethod("getChildren").invoke(list);
	}

	/** Another player on the stand-in on a connection of its own: logged in, and in the world unless role is null. */
	public static final class Peer implements AutoCloseable {
		public final Socket socket;
		public final DataInputStream in;
		/** The role's id, as the server told it on entering. */
		public int id;

		public Peer(int port, String account, String password, String role) throws IOException {
			socket = new Socket(InetAddress.getLoopbackAddress(), port);
			socket.setSoTimeout(5000);
			in = new DataInputStream(socket.getInputStream());
			next(0);
			send(1, account, password);
			next(1);
			if (role != null) {
				send(12, role);
				DataInputStream reply = next(12);
				reply.readByte();
				id = reply.readInt();
			}
		}

		/** Sends a frame under id: a String goes as UTF, an Integer as 4 bytes, a Byte as one, a byte[] as it is. */
		public void send(int id, Object... fields) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeByte(id);
			for (Object f : fields) {
				if (f instanceof String) out.writeUTF((String) f);
				else if (f instanceof Integer) out.writeInt((Integer) f);
				else if (f instanceof byte[]) out.write((byte[]) f);
				else out.writeByte((Byte) f);
			}
			DataOutputStream wire = new DataOutputStream(socket.getOutputStream());
			wire.writeShort(bytes.size());
			bytes.writeTo(wire);
			wire.flush();
		}

		/** The payload of the next frame under id (others are skipped). */
		public DataInputStream next(int id) throws IOException {
			while (true) {
				byte[] frame = new byte[in.readUnsignedShort()];
				in.readFully(frame);
				if ((frame[0] & 0xFF) == (id & 0xFF)) return new DataInputStream(new ByteArrayInputStream(frame, 1, frame.length - 1));
			}
		}

		public void close() throws IOException {
			socket.close();
		}
	}
}
