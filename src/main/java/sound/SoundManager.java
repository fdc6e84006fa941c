package sound;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import java.io.IOException;
import java.util.HashMap;
import ysj.main.GameActivity;

/**
 * Sound effects on a SoundPool, played by key. Files are assets: "/res/music/x.wav" is the asset
 * "res/music/x.wav", and a bare name such as "move.wav" is one in that folder.
 */
public class SoundManager {
	private static final SoundPool pool = new SoundPool.Builder().setMaxStreams(8).build();
	private static final HashMap<String, Integer> files = new HashMap<>();
	private static final HashMap<String, Integer> sounds = new HashMap<>();
	private static boolean enabled = true;

	static AssetFileDescriptor openFd(String name) throws IOException {
		return GameActivity.activity.getAssets().openFd(name.startsWith("/") ? name.substring(1) : "res/music/" + name);
	}

	/** Each file is loaded once; a key names the file it was last loaded with. */
	public static void load(String path, String key) {
		Integer id = files.get(path);
		if (id == null) {
			try (AssetFileDescriptor fd = openFd(path)) {
				files.put(path, id = pool.load(fd, 1));
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		sounds.put(key, id);
	}

	/** Volume 1 is full volume. */
	public static void play(String key, int volume) {
		Integer id = sounds.get(key);
		if (enabled && id != null) {
			pool.play(id, volume, volume, 1, 0, 1);
		}
	}

	public static void enable() {
		enabled = true;
	}

	public static void disable() {
		enabled = false;
	}
}
