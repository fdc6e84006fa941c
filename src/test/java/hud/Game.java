package hud;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;

import app.game2.GameMain;
import app.game3.GameScreen;
import testing.Session;

/**
 * The program as these tests drive it (testing.Session): the stand-in server, GameActivity created
 * (its frame loop not started), GameMain with a scene at the bottom of the stack, frames run here.
 */
final class Game extends Session {
	/** The id of the role entered by login. */
	int roleId;

	Game() throws Exception {
	}

	/** Connects the game's connection and logs in as demo; with a role name, enters the world too. */
	Game login(String role) throws Exception {
		return login("demo", "demo123", role);
	}

	Game login(String account, String password, String role) throws Exception {
		login(account, password);
		if (role != null) {
			roleId = enter(role).readInt();
		}
		return this;
	}

	/** Enters the world with the role and opens the field with the reply, as game.ui.CounterEffect does. */
	GameScreen field(String role) throws Exception {
		return field(troop(role, enter(role)));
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
}
