package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import engine.SceneManager;
import game.ui.GameClient;
import testing.Session;

/**
 * The title screen as the program opens it after the intro, against the stand-in server in this
 * process (testing.Session); frames run on the test's thread.
 */
final class Directory extends Session {
	final GameClient game;

	Directory() throws Exception {
		game = new GameClient(null);
		SceneManager.resetStack(game);
	}

	/**
	 * Runs frames (the directory's packets, the title screen, the UI thread's messages) until done
	 * holds; at most 8 s. The title is updated as the scene stack does, straight, as a drop that an
	 * earlier test's connection reports may have put a dialog above it.
	 */
	@Override
	public void until(String what, BooleanSupplier done) throws InterruptedException {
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
}
