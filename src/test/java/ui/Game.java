package ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.entity.Troop;
import app.game2.ConnectionListener;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.team.TeamScreen;
import engine.GameCanvas;
import engine.Scene;
import game.ui.GameClient;
import game.zodiac.GameUtils;
import engine.SceneManager;
import net.valroza.PacketHandler;
import net.valroza.SocketClient;
import platform.ui.graphics.Graphics;
import testing.GameBoot;
import ysj.main.GameActivity;
import ysj.main.ServerConfig;

/**
 * The program as these tests drive it: the stand-in server (stubs/server) in this process on a free
 * loopback port, GameActivity created, GameMain with its connection logged in as demo and in the
 * world as Aria (GameScreen.world), a plain scene at the bottom of the stack where the field would
 * be, and frames run here: packets dispatched, scenes updated, the screen painted and its texts
 * recorded.
 */
final class Game {
	/** The screen the tests run on: the design size (960x640) scaled by 1.25. */
	static final String SCREEN = "w1200dp-h800dp-land-mdpi";
	final ServerSocket server;
	final GameMain main;
	/** The texts drawn by the last frame. */
	final List<String> texts = new ArrayList<>();
	private final Hashtable<String, byte[]> caught = new Hashtable<>();

	/** seed: lines added to stubs/server/seed.properties (a key given again replaces its value). */
	Game(String... seed) throws Exception {
		File file = File.createTempFile("seed", ".properties");
		file.deleteOnExit();
		List<String> lines = new ArrayList<>(Files.readAllLines(Paths.get("stubs/server/seed.properties")));
		lines.addAll(List.of(seed));
		Files.write(file.toPath(), lines);
		server = (ServerSocket) Class.forName("StandInServer").getMethod("start", int.class, String.class)
				.invoke(null, 0, file.getPath());
		dropConnections();
		// An earlier test's game: a second create would start its frame loop, which runs the scenes
		// on a thread of its own.
		GameBoot.stop();
		Robolectric.buildActivity(GameActivity.class).create();
		Field values = ServerConfig.class.getDeclaredField("values");
		values.setAccessible(true);
		((Properties) values.get(GameActivity.getServerConfig())).setProperty("port", String.valueOf(server.getLocalPort()));
		// what an earlier test left in the game's statics
		GameUtils.introScene = null;
		TeamScreen.chatPanel = null;
		main = new GameMain();
		main.update();
		SceneManager.resetStack(new Scene() {
		});
		new ConnectionListener();
		GameMain.loader.connect("127.0.0.1", String.valueOf(server.getLocalPort()));
		await(0);
		send(1, "demo", "demo123");
		await(1);
		send(12, "Aria");
		ByteArrayInputStream in = new ByteArrayInputStream(await(12));
		in.read();
		Troop aria = new Troop(2, 3, (byte) 5, 1);
		aria.id = new java.io.DataInputStream(in).readInt();
		aria.name = "Aria";
		aria.level = 5;
		GameScreen.world = aria;
	}

	/**
	 * Drops the game's connection and waits until its reader has reported the drop (swallowed
	 * here), so that it cannot reach the next test's scenes; then stops the stand-in.
	 */
	void close() throws Exception {
		dropConnections();
		server.close();
	}

	/** Drops every open game connection (an earlier test's too), each drop swallowed. */
	private static void dropConnections() throws Exception {
		Field field = GameCanvas.class.getDeclaredField("listeners");
		field.setAccessible(true);
		Vector<?> open = (Vector<?>) field.get(null);
		for (Object connection : open == null ? new Vector<>() : new Vector<>(open)) {
			GameClient.ignoreDisconnect = true;
			((SocketClient) connection).disconnect();
			for (long end = System.currentTimeMillis() + 1000; GameClient.ignoreDisconnect && System.currentTimeMillis() < end; ) {
				Thread.sleep(5);
			}
		}
		GameClient.ignoreDisconnect = false;
	}

	/** Sends id with UTF fields; its reply is caught for {@link #await}. */
	void send(int id, String... fields) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (String f : fields) out.writeUTF(f);
		send(id, bytes.toByteArray());
	}

	void send(int id, byte[] payload) throws IOException {
		String key = String.valueOf(id);
		caught.remove(key);
		GameMain.loader.registerHandler(new PacketHandler() {
			public String getMessageId() {
				return key;
			}

			public void handle(ByteArrayInputStream data) {
				caught.put(key, data.readAllBytes());
			}
		});
		if (id != 0) {
			GameMain.loader.sendBytes((byte) id, payload);
		}
	}

	byte[] await(int id) throws Exception {
		String key = String.valueOf(id);
		if (id == 0) {
			send(0, new byte[0]);
		}
		until("reply " + id, () -> caught.containsKey(key));
		return caught.remove(key);
	}

	/** Opens a scene as its opener does, over what is shown. */
	void open(Scene scene) {
		GameMain.switchScene(scene);
		frame();
	}

	/** Runs frames until the condition holds (at most 5 s); fails otherwise. */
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
		texts.clear();
		Graphics g = new Graphics(new Canvas(Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888))) {
			@Override
			public void drawString(String s, int x, int y, int anchor) {
				texts.add(s);
				super.drawString(s, x, y, anchor);
			}
		};
		main.paint(g);
		// the field's chat, where it is set up
		if (TeamScreen.chatPanel != null) {
			TeamScreen.chatPanel.paint(g);
		}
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

	/** Taps (x, y) and tells whether the text shows then; input waits while a screen loads. */
	boolean tapShows(int x, int y, String text) {
		tap(x, y);
		return shows(text);
	}

	static Scene top() {
		try {
			Field field = SceneManager.class.getDeclaredField("currentScene");
			field.setAccessible(true);
			return (Scene) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Another player logged in and in the world; closing the socket logs them out. */
	Socket other(String account, String password, String role) throws IOException {
		Socket socket = new Socket(server.getInetAddress(), server.getLocalPort());
		java.io.DataInputStream in = new java.io.DataInputStream(socket.getInputStream());
		DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		in.readFully(new byte[in.readUnsignedShort()]);
		for (String[] request : new String[][] {{"1", account, password}, {"12", role}}) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream frame = new DataOutputStream(bytes);
			frame.writeByte(Integer.parseInt(request[0]));
			for (int i = 1; i < request.length; i++) frame.writeUTF(request[i]);
			out.writeShort(bytes.size());
			bytes.writeTo(out);
			in.readFully(new byte[in.readUnsignedShort()]);
		}
		return socket;
	}

	/** A file of the app's private storage, as the resource download leaves it. */
	static void writeFile(String name, byte[] data) throws IOException {
		try (OutputStream out = GameActivity.context.openFileOutput(name, 0)) {
			out.write(data);
		}
	}
}
