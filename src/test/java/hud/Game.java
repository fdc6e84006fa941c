package hud;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.game2.ConnectionListener;
import app.entity.Troop;
import app.game2.GameMain;
import app.game3.FadingSprite;
import app.game3.GameScreen;
import data.stream.DataReader;
import game.ui.GameClient;
import game.zodiac.GameUtils;
import engine.GameCanvas;
import engine.Scene;
import engine.SceneManager;
import net.valroza.PacketHandler;
import net.valroza.SocketClient;
import platform.ui.graphics.Graphics;
import testing.GameBoot;
import ysj.main.GameActivity;
import ysj.main.ServerConfig;

/**
 * The program as these tests drive it: the stand-in server (stubs/server) in this process on a free
 * loopback port, GameActivity created (its frame loop not started), GameMain with a scene at the
 * bottom of the stack, and frames run here: packets dispatched, scenes updated, the screen painted
 * and the texts it draws recorded.
 */
final class Game {
	final GameMain main;
	final int port;
	/** The texts drawn by the last frame. */
	final List<String> texts = new ArrayList<>();
	/** The id of the role entered by login. */
	int roleId;
	final Bitmap screen = Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888);
	private final Hashtable<String, byte[]> caught = new Hashtable<>();

	Game() throws Exception {
		try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = probe.getLocalPort();
		}
		Thread server = new Thread(() -> {
			try {
				// Its class is in the unnamed package (stubs/server/src), so it is called by name.
				Class.forName("StandInServer").getMethod("main", String[].class)
						.invoke(null, (Object) new String[] { String.valueOf(port) });
			} catch (ReflectiveOperationException e) {
				e.printStackTrace();
			}
		}, "stand-in server " + port);
		server.setDaemon(true);
		server.start();
		// An earlier test's game goes: a second create would start its frame loop, which runs the
		// scenes and dispatches the packets on a thread of its own. Its connection goes quietly, as
		// the end of its process would take it: the reader reports the drop (swallowed) at once.
		SocketClient earlier = GameMain.loader;
		GameBoot.stop();
		if (earlier != null) {
			earlier.clearHandlers();
			GameClient.ignoreDisconnect = true;
			earlier.disconnect();
			for (long end = System.currentTimeMillis() + 1000; GameClient.ignoreDisconnect && System.currentTimeMillis() < end; ) {
				Thread.sleep(5);
			}
		}
		GameClient.ignoreDisconnect = false;
		Robolectric.buildActivity(GameActivity.class).create();
		Field values = ServerConfig.class.getDeclaredField("values");
		values.setAccessible(true);
		((Properties) values.get(GameActivity.getServerConfig())).setProperty("port", String.valueOf(port));
		GameMain.loader = null;
		// A message an earlier test left showing would hold back this test's messages.
		GameUtils.introScene = null;
		main = new GameMain();
		SceneManager.resetStack(new Scene() {
		});
	}

	/** Connects the game's connection and logs in as demo; with a role name, enters the world too. */
	Game login(String role) throws Exception {
		return login("demo", "demo123", role);
	}

	Game login(String account, String password, String role) throws Exception {
		new ConnectionListener();
		expect(0);
		// The server thread may still be binding its port.
		until("server up", () -> {
			try (java.net.Socket probe = new java.net.Socket(InetAddress.getLoopbackAddress(), port)) {
				return true;
			} catch (IOException e) {
				return false;
			}
		});
		GameMain.loader.connect("127.0.0.1", String.valueOf(port));
		await(0);
		send(1, account, password);
		if (await(1)[0] != 0) throw new AssertionError("login refused");
		if (role != null) {
			send(12, role);
			DataReader reply = new DataReader(new ByteArrayInputStream(await(12)));
			if (reply.readByte() != 0) throw new AssertionError("could not enter");
			roleId = reply.readInt();
		}
		return this;
	}

	/**
	 * Enters the world with the role and opens the field with the reply, as game.ui.CounterEffect
	 * does; returns once the field is set up.
	 */
	GameScreen field(String role) throws Exception {
		send(12, role);
		DataReader reader = new DataReader(new ByteArrayInputStream(await(12)));
		if (reader.readByte() != 0) throw new AssertionError("could not enter");
		Troop troop = new Troop(2, 3, (byte) 5, 1);
		troop.name = role;
		troop.id = reader.readInt();
		troop.tileX = reader.readByte() & 0xFF;
		troop.tileY = reader.readByte() & 0xFF;
		troop.direction = reader.readByte();
		troop.moveA = reader.readByte();
		troop.reserveX = reader.readInt();
		troop.reserveY = reader.readByte() & 0xFF;
		troop.reserveLevel = reader.readByte() & 0xFF;
		troop.moveB = reader.readByte();
		troop.speedB = (short) (reader.readByte() & 0xFF);
		troop.speedA = (short) (reader.readByte() & 0xFF);
		GameClient.loggedIn = true;
		GameClient.loading = true;
		GameScreen field = new GameScreen(troop, new FadingSprite());
		GameMain.resetStack(field);
		until("the field", () -> !GameClient.loading);
		frames(5);
		// What the field opens at the start (the daily reward, notices) is closed as a person would.
		for (int i = 0; i < 5 && top() != field; i++) {
			SceneManager.removeScene(top());
			frames(2);
		}
		return field;
	}

	/** Hands the game's connection a packet as if the server had sent it. */
	@SuppressWarnings("unchecked")
	void deliver(int id, byte... payload) throws ReflectiveOperationException {
		byte[] packet = new byte[payload.length + 1];
		packet[0] = (byte) id;
		System.arraycopy(payload, 0, packet, 1, payload.length);
		Field f = GameMain.loader.getClass().getDeclaredField("pendingPackets");
		f.setAccessible(true);
		((java.util.Vector<Object>) f.get(GameMain.loader)).addElement(new ByteArrayInputStream(packet));
	}

	/** Catches the next reply under id instead of its handler. */
	void expect(int id) {
		String key = String.valueOf(id);
		caught.remove(key);
		GameMain.loader.registerHandler(new PacketHandler() {
			public String getMessageId() {
				return key;
			}

			public void handle(ByteArrayInputStream data) {
				byte[] body = new byte[data.available()];
				data.read(body, 0, body.length);
				caught.put(key, body);
			}
		});
	}

	byte[] await(int id) throws InterruptedException {
		String key = String.valueOf(id);
		until("reply " + id, () -> caught.containsKey(key));
		return caught.remove(key);
	}

	/** Sends id with UTF fields and catches its reply. */
	void send(int id, String... fields) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (String f : fields) out.writeUTF(f);
		expect(id);
		GameMain.loader.sendBytes((byte) id, bytes.toByteArray());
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

	void frames(int n) {
		for (int i = 0; i < n; i++) frame();
	}

	void frame() {
		// As GameCanvas.run: every open connection's packets, then the scenes.
		try {
			Field f = GameCanvas.class.getDeclaredField("listeners");
			f.setAccessible(true);
			for (Object c : ((java.util.Vector<?>) f.get(null)).toArray()) {
				((SocketClient) c).processPackets();
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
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
		main.onDragAt(0, x, y);
		frame();
		main.onPress(x, y);
		main.onPressAt(0, x, y);
		frame();
	}

	/** Saves the last frame as a PNG (for looking at a run). */
	void shot(String name) throws IOException {
		java.io.File dir = new java.io.File("target/shots-hud");
		dir.mkdirs();
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name))) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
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
