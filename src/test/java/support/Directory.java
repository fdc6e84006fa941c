package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.game2.GameMain;
import engine.SceneManager;
import game.ui.GameClient;
import testing.GameBoot;
import ysj.main.GameActivity;
import ysj.main.ServerConfig;

/**
 * The title screen as the program opens it after the intro, against the stand-in server in this
 * process (free loopback port, named in the game's server setting); frames run on the test's thread.
 */
final class Directory {
	final ServerSocket server;
	final GameClient game;

	Directory() throws Exception {
		GameBoot.stop();
		server = (ServerSocket) Class.forName("StandInServer").getMethod("start", int.class, String.class)
				.invoke(null, 0, "stubs/server/seed.properties");
		Robolectric.buildActivity(GameActivity.class).create();
		Field values = ServerConfig.class.getDeclaredField("values");
		values.setAccessible(true);
		((Properties) values.get(GameActivity.getServerConfig())).setProperty("port", String.valueOf(server.getLocalPort()));
		GameMain.loader = null;
		new GameMain();
		game = new GameClient(null);
		SceneManager.resetStack(game);
	}

	/**
	 * Runs frames (the directory's packets, the title screen, the UI thread's messages) until done
	 * holds; at most 8 s. The title is updated as the scene stack does, straight, as a drop that an
	 * earlier test's connection reports may have put a dialog above it.
	 */
	void until(String what, BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 8000; !done.getAsBoolean(); Thread.sleep(10)) {
			if (System.currentTimeMillis() > end) throw new AssertionError("never: " + what);
			if (game.getSession() != null) game.getSession().connection.processPackets();
			game.update();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The update client's state (GameClient.status): 0 once it has nothing more to ask for. */
	int status() {
		try {
			Field status = GameClient.class.getDeclaredField("status");
			status.setAccessible(true);
			return status.getInt(game);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	void close() throws Exception {
		server.close();
	}
}
