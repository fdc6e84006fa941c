package field;

import java.io.ByteArrayInputStream;

import android.os.SystemClock;
import android.view.MotionEvent;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.function.BooleanSupplier;

import app.entity.Troop;
import app.game2.ConnectionListener;
import app.game2.GameMain;
import app.game3.FadingSprite;
import app.game3.GameScreen;
import app.game3.MapView;
import app.storage.DataStore;
import data.stream.DataReader;
import game.ui.GameClient;
import net.valroza.SocketClient;
import testing.GameBoot;
import testing.Session;
import ysj.main.DisplayConfig;

/**
 * Boots the game on the stand-in server, logs in as demo/demo123, enters the world with Aria and
 * opens the field screen the way game.ui.CounterEffect does with the id-12 reply. Use from a
 * Robolectric test with {@code @GraphicsMode(NATIVE)} and {@code @Config(qualifiers = GameBoot.SCREEN)}.
 */
final class FieldRig {
	final GameBoot boot;
	GameScreen screen;
	Troop role;
	/** The role entered (Aria unless another is given). */
	final String name;

	FieldRig() throws Exception {
		this("demo", "demo123", "Aria");
	}

	/** Logs in with that account and enters with that role of it instead. */
	FieldRig(String account, String password, String name) throws Exception {
		this.name = name;
		boot = GameBoot.start();
		// Once the game's scene stack stands, the login connection is opened as GameClient would,
		// without waiting for the intro and the title.
		if (!boot.runUntil(() -> GameBoot.top() != null, 15000)) throw new AssertionError("no game");
		synchronized (boot.canvas) {
			new ConnectionListener();
			boot.expect(0);
			GameMain.loader.connect("127.0.0.1", String.valueOf(boot.port));
		}
		boot.await(0);
		boot.send(1, account, password);
		boot.await(1);
		// The map objects' sprites (mapObject.data) come as the directory connection hands data
		// files on (12, 8), kept in private storage as ConfigStore.writeData keeps them.
		boot.send(8, "mapObject.data");
		Session.keep(boot.await(8));
		GameClient.setAccount(account);
		// Today's reward was taken: the daily reward panel stays shut.
		Calendar today = Calendar.getInstance();
		DataStore.writeShorts(account + "_" + name + "_EveryDayReward.cfg", new short[] { (short) today.get(Calendar.YEAR),
				(short) (today.get(Calendar.MONTH) + 1), (short) today.get(Calendar.DAY_OF_MONTH) }, 1);
		role = Session.troop(name, enterReply());
		role.level = 5;
		// RoleListLoadHandler keeps the login count here; above 0 the tutorial stays off.
		role.unitLevel = 3;
		synchronized (boot.canvas) {
			GameClient.loggedIn = true;
			GameClient.loading = true;
			screen = new GameScreen(role, new FadingSprite());
			GameMain.resetStack(screen);
		}
		if (!run(() -> !GameClient.loading && screen.sidePanel != null, 10000)) throw new AssertionError("field not set up");
		// The map is in and centred on the player once the position (23) has come.
		if (!run(() -> screen.board.cells != null && screen.board.loadedCells != null, 5000)) throw new AssertionError("no map");
		boot.run(600);
	}

	/** Sends 12 [UTF name]; the reply after its status byte: id, column, row, facing, map. */
	DataReader enterReply() throws Exception {
		boot.send(12, name);
		DataReader reader = new DataReader(new ByteArrayInputStream(boot.await(12)));
		if (reader.readByte() != 0) throw new AssertionError("could not enter");
		return reader;
	}

	/** Where the server keeps Aria: {column, row}. */
	int[] serverPlace() throws Exception {
		DataReader reader = enterReply();
		reader.readInt();
		return new int[] { reader.readByte() & 0xFF, reader.readByte() & 0xFF };
	}

	boolean run(BooleanSupplier done, long millis) throws InterruptedException {
		return boot.runUntil(done, millis);
	}

	/** The design-coordinate centre of a map cell as the field draws it now. */
	int[] centre(int col, int row) {
		MapView board = screen.board;
		return new int[] { (col - board.getStartRow() - 3) * 48 + board.offsetX + 24, (row - board.getStartCol() - 3) * 48 + board.offsetY + 24 };
	}

	/** The screen's pixel at a design point, offset from a cell's centre. */
	int pixel(int col, int row, int dx, int dy) {
		int[] c = centre(col, row);
		return boot.screen.getPixel((int) ((c[0] + dx) * DisplayConfig.scaleX), (int) ((c[1] + dy) * DisplayConfig.scaleY));
	}

	/**
	 * A finger goes down at (x, y), moves to (toX, toY), stays there for hold ms and lifts
	 * (design coordinates).
	 */
	void drag(int x, int y, int toX, int toY, long hold) throws InterruptedException {
		long down = SystemClock.uptimeMillis();
		touch(down, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 4; i++) touch(down, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 4, y + (toY - y) * i / 4);
		boot.run(hold);
		touch(down, MotionEvent.ACTION_UP, toX, toY);
	}

	private void touch(long down, int action, int x, int y) throws InterruptedException {
		boot.canvas.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x * DisplayConfig.scaleX, y * DisplayConfig.scaleY, 0));
		boot.run(60);
	}

	/** The handlers the connection holds, by id. */
	static Hashtable<?, ?> handlers() throws Exception {
		return (Hashtable<?, ?>) GameBoot.field(SocketClient.class, "handlers").get(GameMain.loader);
	}

	void tap(int col, int row) throws InterruptedException {
		int[] c = centre(col, row);
		boot.tap(c[0], c[1]);
	}
}
