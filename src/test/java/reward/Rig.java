package reward;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;

import app.entity.Troop;
import app.game.MessageHandler;
import app.game2.GameMain;
import app.game3.FadingSprite;
import app.game3.GameScreen;
import data.stream.DataReader;
import engine.Scene;
import engine.SceneManager;
import game.GameHandlers;
import game.ui.GameClient;
import net.valroza.ErrorListener;
import net.valroza.SocketClient;
import testing.GameBoot;
import testing.Session;

/**
 * The program as these tests drive it (testing.Session): GameMain as the start builds it, logged in
 * as demo, frames run here; the game connection's handler failures noted in errors.
 */
final class Rig extends Session {
	Rig() throws Exception {
		this("demo", "demo123");
	}

	/** Logged in with the account (seed.properties). */
	Rig(String account, String password) throws Exception {
		// the game's statics outlive a test: what an earlier one left open goes
		for (String name : new String[] {"savedLayers", "transition", "background"}) {
			GameBoot.field(SceneManager.class, name).set(null, null);
		}
		MessageHandler.inlayQueue = null;
		login(account, password);
	}

	/** The game's connection, its handlers' failures noted in errors. */
	@Override
	protected void newConnection() {
		GameMain.loader = new SocketClient(new ErrorListener() {
			public void handleError(Exception e) { errors.add(e.toString()); }
			public void handleErrorWithContext(Exception e, String id) { errors.add(id + ": " + e); }
			public void handleEofError(Exception e) {}
			public void handleIoError(Exception e) {}
		});
	}

	/**
	 * Enters the world as role and opens the field with the reply, as game.ui.CounterEffect does;
	 * returns once the field has loaded (what it opens at its start stays open).
	 */
	GameScreen field(String role) throws Exception {
		Troop troop = troop(role, super.enter(role));
		// what the role list (13) hands over for a role that has played before: no tutorial
		troop.unitLevel = 1;
		GameClient.loggedIn = true;
		GameClient.loading = true;
		GameScreen field = new GameScreen(troop, new FadingSprite());
		SceneManager.resetStack(field);
		// the field sets itself up on a thread of its own (engine.SceneDisposer); packets wait for it
		Field delegate = GameBoot.field(Scene.class, "delegate");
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
	 * role's id, name and level as the server tells them; returns the rest of the reply (12).
	 */
	@Override
	public DataReader enter(String role) throws Exception {
		DataReader in = new DataReader(new ByteArrayInputStream(call(12, role)));
		if (in.readByte() != 0) throw new AssertionError("could not enter");
		GameScreen.world = new Troop(2, 3, (byte) 5, 1);
		GameScreen.world.id = in.readInt();
		GameScreen.world.name = role;
		DataReader info = new DataReader(new ByteArrayInputStream(call(50)));
		info.skipBytes(9);
		GameScreen.world.level = info.readByte();
		SceneManager.resetStack(new Scene() {
		});
		// the field's packet handlers (trade, temp bag, recruit offers...), as GameScreen.show registers them
		new GameHandlers(null);
		return in;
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

	/** Where the last frame drew the text (the anchor of its first piece), or fails. */
	int[] where(String text) {
		int at = String.join("", texts).indexOf(text);
		for (int i = 0, n = 0; at >= 0 && i < texts.size(); n += texts.get(i++).length()) {
			if (n + texts.get(i).length() > at) return points.get(i);
		}
		throw new AssertionError(text + " not on the screen " + texts);
	}
}
