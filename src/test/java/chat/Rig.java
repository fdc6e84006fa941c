package chat;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.entity.Troop;
import app.game2.GameMain;
import app.game3.FadingSprite;
import app.game3.GameScreen;
import data.stream.DataReader;
import engine.GameCanvas;
import engine.Scene;
import engine.SceneManager;
import game.ui.GameClient;
import net.valroza.PacketHandler;
import net.valroza.SocketClient;
import platform.ui.graphics.Graphics;
import ysj.main.GameActivity;
import ysj.main.ServerConfig;

/**
 * The program as these tests drive it: the stand-in server (stubs/server) in this process on a free
 * loopback port, GameActivity created (no frame loop), GameMain, the game connection logged in as
 * demo and the field entered as Aria as game.ui.CounterEffect enters it; frames run here: packets
 * dispatched, scenes updated, the screen painted and its texts recorded.
 */
final class Rig {
	static final String SCREEN = "w960dp-h640dp-land-mdpi";
	final ServerSocket server;
	final GameMain main;
	final List<String> texts = new ArrayList<>();
	/** The colour (0xRRGGBB) each of those texts was drawn in. */
	final List<Integer> colours = new ArrayList<>();
	final Bitmap screen = Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888);
	GameScreen field;
	private byte[] caught;

	Rig(String... seed) throws Exception {
		java.io.File file = java.io.File.createTempFile("seed", ".properties");
		file.deleteOnExit();
		List<String> lines = new ArrayList<>(java.nio.file.Files.readAllLines(java.nio.file.Paths.get("stubs/server/seed.properties")));
		lines.addAll(List.of(seed));
		java.nio.file.Files.write(file.toPath(), lines);
		server = (ServerSocket) Class.forName("StandInServer").getMethod("start", int.class, String.class)
				.invoke(null, 0, file.getPath());
		// An earlier test's game goes: a second create would start its frame loop on a thread of its own.
		testing.GameBoot.stop();
		Robolectric.buildActivity(GameActivity.class).create();
		Field values = ServerConfig.class.getDeclaredField("values");
		values.setAccessible(true);
		((Properties) values.get(GameActivity.getServerConfig())).setProperty("port", String.valueOf(server.getLocalPort()));
		GameMain.loader = null;
		game.zodiac.GameUtils.introScene = null;
		main = new GameMain();
		// What an earlier test's login left (the field's chat panel, the chat history), as a logout clears it.
		app.game.GameResetter.resetAll();
		GameClient.ignoreDisconnect = false;
		SceneManager.resetStack(new Scene() {});
		new app.game2.ConnectionListener();
		catchNext(0);
		GameMain.loader.connect("127.0.0.1", String.valueOf(server.getLocalPort()));
		until("the server's hello", () -> caught != null);
		call(1, "demo", "demo123");
		DataReader reader = new DataReader(new ByteArrayInputStream(call(12, "Aria")));
		if (reader.readByte() != 0) throw new AssertionError("could not enter");
		// The field as game.ui.CounterEffect opens it from the id-12 reply.
		Troop troop = new Troop(2, 3, (byte) 5, 1);
		troop.name = "Aria";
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
		field = new GameScreen(troop, new FadingSprite());
		GameMain.resetStack(field);
		// The field shows itself on a thread of its own (engine.SceneDisposer), then loads its map.
		Field shown = Scene.class.getDeclaredField("delegate");
		shown.setAccessible(true);
		for (long end = System.currentTimeMillis() + 5000; shown.get(field) != null; Thread.sleep(5)) {
			if (System.currentTimeMillis() > end) throw new AssertionError("the field never showed");
			GameMain.loader.processPackets();
		}
		until("the field", () -> !GameClient.loading);
		// What the field opens at the start (the daily reward, notices) is closed as a person would.
		for (int i = 0; i < 40; i++) {
			if (top() != field) SceneManager.removeScene(top());
			frames(1);
		}
	}

	/** Ends the connection (the drop is swallowed, as the end of the process would take it) and the server. */
	void close() throws Exception {
		GameMain.loader.clearHandlers();
		GameClient.ignoreDisconnect = true;
		GameMain.loader.disconnect();
		for (long end = System.currentTimeMillis() + 1000; GameClient.ignoreDisconnect && System.currentTimeMillis() < end; ) {
			Thread.sleep(5);
		}
		GameClient.ignoreDisconnect = false;
		server.close();
	}

	/** Sends id with UTF fields and returns its reply, which no handler of the game sees. */
	byte[] call(int id, String... fields) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (String f : fields) out.writeUTF(f);
		catchNext(id);
		GameMain.loader.sendBytes((byte) id, bytes.toByteArray());
		until("reply " + id, () -> caught != null);
		return caught;
	}

	private void catchNext(int id) {
		String key = String.valueOf(id);
		caught = null;
		GameMain.loader.registerHandler(new PacketHandler() {
			public String getMessageId() { return key; }

			public void handle(ByteArrayInputStream data) {
				byte[] body = new byte[data.available()];
				data.read(body, 0, body.length);
				caught = body;
				GameMain.loader.unregisterHandler(key);
			}
		});
	}

	/** Runs frames until the condition holds (at most 5 s); fails otherwise. */
	void until(String what, BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
			frame();
			if (condition.getAsBoolean()) return;
			Thread.sleep(5);
		}
		throw new AssertionError("never: " + what + "; screen shows " + texts);
	}

	void frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			frame();
			Thread.sleep(5);
		}
	}

	void frame() {
		// As GameCanvas.run: every open connection's packets, then the scenes.
		try {
			Field f = GameCanvas.class.getDeclaredField("listeners");
			f.setAccessible(true);
			for (Object c : ((Vector<?>) f.get(null)).toArray()) ((SocketClient) c).processPackets();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		main.update();
		texts.clear();
		colours.clear();
		screen.eraseColor(0);
		main.paint(new Graphics(new Canvas(screen)) {
			@Override
			public void drawString(String s, int x, int y, int anchor) {
				texts.add(s);
				colours.add(getPaint().getColor() & 0xFFFFFF);
				super.drawString(s, x, y, anchor);
			}
		});
	}

	/** Whether the last frame drew the text (pieces drawn one after another count as one). */
	boolean shows(String text) {
		return String.join("", texts).contains(text);
	}

	/** The colour the last frame drew the text's first character in, where it drew it last (on top). */
	int colour(String text) {
		int at = String.join("", texts).lastIndexOf(text);
		if (at < 0) throw new AssertionError(text + " not on the screen: " + texts);
		for (int i = 0; ; at -= texts.get(i++).length()) {
			if (at < texts.get(i).length()) return colours.get(i);
		}
	}

	/** Types into the input field the game has opened and presses Done. */
	static void type(String text) {
		android.widget.EditText field = GameActivity.activity.findViewById(moveber.game.R.id.chatEditText);
		if (field == null) throw new AssertionError("no input field open");
		field.setText(text);
		field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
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

	/** Another player in the world on the stand-in: sends frames and reads the ones it gets. */
	static final class Player implements AutoCloseable {
		final Socket socket;
		final DataInputStream in;

		Player(Rig rig, String account, String password, String role) throws IOException {
			socket = new Socket(rig.server.getInetAddress(), rig.server.getLocalPort());
			socket.setSoTimeout(5000);
			in = new DataInputStream(socket.getInputStream());
			next(0);
			send(1, account, password);
			next(1);
			send(12, role);
			next(12);
		}

		void send(int id, Object... fields) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeByte(id);
			for (Object f : fields) {
				if (f instanceof String) out.writeUTF((String) f);
				else if (f instanceof Integer) out.writeInt((Integer) f);
				else out.writeByte((Byte) f);
			}
			DataOutputStream wire = new DataOutputStream(socket.getOutputStream());
			wire.writeShort(bytes.size());
			bytes.writeTo(wire);
			wire.flush();
		}

		/** The payload of the next frame under id (others are skipped). */
		DataInputStream next(int id) throws IOException {
			while (true) {
				byte[] frame = new byte[in.readUnsignedShort()];
				in.readFully(frame);
				if ((frame[0] & 0xFF) == id) return new DataInputStream(new ByteArrayInputStream(frame, 1, frame.length - 1));
			}
		}

		public void close() throws IOException {
			socket.close();
		}
	}
}
