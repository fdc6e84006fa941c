package reward;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.entity.Troop;
import app.game2.GameMain;
import app.game3.FadingSprite;
import app.game3.GameScreen;
import data.stream.DataReader;
import engine.Scene;
import engine.SceneManager;
import app.game.GameResetter;
import app.game.MessageHandler;
import game.GameHandlers;
import game.zodiac.GameUtils;
import game.ui.GameClient;
import net.valroza.ErrorListener;
import net.valroza.PacketHandler;
import net.valroza.SocketClient;
import platform.ui.graphics.Graphics;
import testing.GameBoot;
import ysj.main.GameActivity;

/**
 * The program as these tests drive it: the stand-in server (stubs/server) in this process on a free
 * loopback port, GameActivity created (no frame loop of its own), GameMain as the start builds it,
 * logged in as demo; frames run here: packets dispatched, scenes updated, the screen painted and the
 * texts it draws recorded.
 */
final class Rig {
	final GameMain main;
	final List<String> texts = new ArrayList<>();
	final List<String> errors = new ArrayList<>();
	private final List<int[]> places = new ArrayList<>();
	private final Bitmap screen = Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888);
	private final Hashtable<String, byte[]> caught = new Hashtable<>();
	private final ServerSocket server;

	Rig() throws Exception {
		this("demo", "demo123");
	}

	/** Logged in with the account (seed.properties). */
	Rig(String account, String password) throws Exception {
		server = (ServerSocket) Class.forName("StandInServer").getMethod("start", int.class, String.class)
				.invoke(null, 0, "stubs/server/seed.properties");
		Robolectric.buildActivity(GameActivity.class).create();
		GameBoot.stop(); // the frame loop the activity starts: these tests run the frames themselves
		// the game's statics outlive a test: what an earlier one left open goes
		for (String name : new String[] {"savedLayers", "transition", "background"}) {
			Field f = SceneManager.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, null);
		}
		GameUtils.introScene = null;
		MessageHandler.inlayQueue = null;
		if (GameScreen.world != null) {
			GameResetter.resetAll(); // an earlier test played: what the game resets on going back to the login
		}
		main = new GameMain();
		GameMain.loader = new SocketClient(new ErrorListener() {
			public void handleError(Exception e) { errors.add(e.toString()); }
			public void handleErrorWithContext(Exception e, String id) { errors.add(id + ": " + e); }
			public void handleEofError(Exception e) {}
			public void handleIoError(Exception e) {}
		});
		expect(0);
		GameMain.loader.connect("127.0.0.1", String.valueOf(server.getLocalPort()));
		await(0);
		call(1, account, password);
	}

	/**
	 * Enters the world as role and opens the field with the reply, as game.ui.CounterEffect does;
	 * returns once the field has loaded (what it opens at its start stays open).
	 */
	GameScreen field(String role) throws Exception {
		DataReader in = new DataReader(new ByteArrayInputStream(call(12, role)));
		if (in.readByte() != 0) throw new AssertionError("could not enter");
		Troop troop = new Troop(2, 3, (byte) 5, 1);
		troop.name = role;
		troop.id = in.readInt();
		troop.tileX = in.readByte() & 0xFF;
		troop.tileY = in.readByte() & 0xFF;
		troop.direction = in.readByte();
		troop.moveA = in.readByte();
		troop.reserveX = in.readInt();
		troop.reserveY = in.readByte() & 0xFF;
		troop.reserveLevel = in.readByte() & 0xFF;
		troop.moveB = in.readByte();
		troop.speedB = (short) (in.readByte() & 0xFF);
		troop.speedA = (short) (in.readByte() & 0xFF);
		// what the role list (13) hands over for a role that has played before: no tutorial
		troop.unitLevel = 1;
		GameClient.loggedIn = true;
		GameClient.loading = true;
		GameScreen field = new GameScreen(troop, new FadingSprite());
		SceneManager.resetStack(field);
		// the field sets itself up on a thread of its own (engine.SceneDisposer); packets wait for it
		Field delegate = Scene.class.getDeclaredField("delegate");
		delegate.setAccessible(true);
		for (long end = System.currentTimeMillis() + 5000; delegate.get(field) != null && System.currentTimeMillis() < end; ) {
			Thread.sleep(5);
		}
		// frames at a device's pace (25 a second) while its map fades in: the fade counts frames, the
		// server's replies take their time
		for (long end = System.currentTimeMillis() + 5000; GameClient.loading && System.currentTimeMillis() < end; ) {
			frame();
			Thread.sleep(40);
		}
		for (int i = 0; i < 8; i++) {
			frame();
			Thread.sleep(40);
		}
		return field;
	}

	/**
	 * Enters the world as role without opening the field: the player (GameScreen.world) carries the
	 * role's id, name and level as the server tells them.
	 */
	Troop enter(String role) throws Exception {
		DataReader in = new DataReader(new ByteArrayInputStream(call(12, role)));
		if (in.readByte() != 0) throw new AssertionError("could not enter");
		GameScreen.world = new Troop(2, 3, (byte) 5, 1);
		GameScreen.world.id = in.readInt();
		GameScreen.world.name = role;
		in = new DataReader(new ByteArrayInputStream(call(50)));
		in.skipBytes(9);
		GameScreen.world.level = in.readByte();
		SceneManager.resetStack(new Scene() {
		});
		// the field's packet handlers (trade, temp bag, recruit offers...), as GameScreen.show registers them
		new GameHandlers(null);
		return GameScreen.world;
	}

	/** Fetches a data file (id 8) into the app's storage, where the client's download puts it. */
	void download(String file) throws Exception {
		java.io.DataInputStream in = new java.io.DataInputStream(new ByteArrayInputStream(call(8, file)));
		in.readUTF();
		in.readInt();
		in.readInt();
		byte[] data = new byte[in.readUnsignedShort()];
		in.readFully(data);
		try (java.io.OutputStream out = GameActivity.context.openFileOutput(file, 0)) {
			out.write(data);
		}
	}

	/** Another player online: a plain connection logged in with the account, in the world as role. */
	Player other(String account, String password, String role) throws Exception {
		Player p = new Player(server.getLocalPort());
		p.read(0);
		p.send(1, account, password);
		p.read(1);
		p.send(12, role);
		p.read(12);
		return p;
	}

	/** A connection to the stand-in server that frames packets as SocketClient does. */
	static final class Player {
		final java.net.Socket socket;
		final java.io.DataInputStream in;
		final DataOutputStream out;

		Player(int port) throws IOException {
			socket = new java.net.Socket(java.net.InetAddress.getLoopbackAddress(), port);
			socket.setSoTimeout(5000);
			in = new java.io.DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
		}

		void send(int id, String... fields) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream body = new DataOutputStream(bytes);
			for (String f : fields) body.writeUTF(f);
			send(id, bytes.toByteArray());
		}

		void send(int id, byte[] payload) throws IOException {
			out.writeShort(payload.length + 1);
			out.writeByte(id);
			out.write(payload);
			out.flush();
		}

		/** The payload of the next packet under id; packets under other ids are skipped. */
		java.io.DataInputStream read(int id) throws IOException {
			while (true) {
				byte[] frame = new byte[in.readUnsignedShort()];
				in.readFully(frame);
				if ((frame[0] & 0xFF) == (id & 0xFF)) {
					return new java.io.DataInputStream(new ByteArrayInputStream(frame, 1, frame.length - 1));
				}
			}
		}
	}

	/** Ends the game connection and the server. */
	void close() throws IOException {
		GameMain.loader.disconnect();
		server.close();
	}

	/** Opens a scene over the stack, as its opener's switchScene does. */
	<T extends Scene> T open(T scene) {
		SceneManager.switchScene(scene);
		return scene;
	}

	/** Sends id with UTF fields and waits for its reply, which no handler of the game sees. */
	byte[] call(int id, String... fields) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (String f : fields) out.writeUTF(f);
		return call(id, bytes.toByteArray());
	}

	/** Sends id with the payload and waits for its reply, which no handler of the game sees. */
	byte[] call(int id, byte[] payload) throws Exception {
		expect(id & 0xFF);
		GameMain.loader.sendBytes((byte) id, payload);
		return await(id & 0xFF);
	}

	/** Sends id with the payload and waits for the reply under one of the ids; returns that id. */
	int callEither(int id, byte[] payload, int one, int other) throws Exception {
		expect(one);
		expect(other);
		GameMain.loader.sendBytes((byte) id, payload);
		until("reply " + one + " or " + other, () -> caught.containsKey(String.valueOf(one)) || caught.containsKey(String.valueOf(other)));
		int got = caught.containsKey(String.valueOf(one)) ? one : other;
		caught.clear();
		GameMain.loader.unregisterHandler(String.valueOf(one));
		GameMain.loader.unregisterHandler(String.valueOf(other));
		return got;
	}

	/** Wins the role's fight against city 1's garrison (id 232) with plain attacks, up to the return to the field (27). */
	void winBattle() throws Exception {
		callEither(232, new byte[] {12, 0, 0, 0, 1}, 110, 110);
		do {
			callEither(111, new byte[] {-11}, 112, 112);
		} while (callEither(110, new byte[0], 111, 27) == 111);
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

	void frames(int n) {
		for (int i = 0; i < n; i++) frame();
	}

	void frame() {
		GameMain.loader.processPackets();
		main.update();
		GameMain.messageBar.update();
		texts.clear();
		places.clear();
		screen.eraseColor(0xFF000000);
		Graphics g = new Graphics(new Canvas(screen)) {
			@Override
			public void drawString(String s, int x, int y, int anchor) {
				texts.add(s);
				places.add(new int[] {x, y});
				super.drawString(s, x, y, anchor);
			}
		};
		main.paint(g);
		GameMain.messageBar.paint(g);
	}

	/** Where the last frame drew the text (the anchor of its first piece), or fails. */
	int[] where(String text) {
		int at = String.join("", texts).indexOf(text);
		for (int i = 0, n = 0; at >= 0 && i < texts.size(); n += texts.get(i++).length()) {
			if (n + texts.get(i).length() > at) return places.get(i);
		}
		throw new AssertionError(text + " not on the screen " + texts);
	}

	/** Whether the last frame drew the text (pieces drawn one after another count as one). */
	boolean shows(String text) {
		return String.join("", texts).contains(text);
	}

	/** A finger down and up at (x, y), design coordinates, as GameCanvas passes them. */
	void tap(int x, int y) {
		main.onDrag(x, y);
		main.onDragAt(0, x, y);
		frame();
		main.onPress(x, y);
		main.onPressAt(0, x, y);
		frame();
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
