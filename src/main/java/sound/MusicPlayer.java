package sound;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/** Background music on a MediaPlayer: one track at a time, heard only while enabled. */
public class MusicPlayer {
	private static MediaPlayer player;
	private static boolean enabled = true;
	private static boolean paused;

	/** Loads a track by file name, e.g. "city.mid" (asset res/music/city.mid). */
	public static void load(String name) {
		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();
		try (AssetFileDescriptor fd = SoundManager.openFd(name)) {
			player.setDataSource(fd);
			player.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			player.release();
			player = null;
		}
	}

	/** Starts or resumes the track; a negative count loops it. */
	public static void play(int loops) {
		if (enabled && player != null) {
			player.setLooping(loops < 0);
			player.start();
			paused = false;
		}
	}

	public static void pause() {
		if (player != null && player.isPlaying()) {
			player.pause();
			paused = true;
		}
	}

	public static boolean isPaused() {
		return paused;
	}

	public static void enable() {
		enabled = true;
	}

	public static void disable() {
		enabled = false;
		pause();
	}
}
