/*
 * Picks a MIDI file name from a track type and index and hands it to sound.MusicPlayer, which
 * loads it and then plays it with -1.
 */
package audio;

public class MusicPlayer {

	/**
	 * Type 0 maps index 1 to selman.mid and everything else to cover.mid. Type 1 maps 1–7 to named
	 * tracks and falls back to bigmap.mid. Type 2 always gives battle.mid, and any other type
	 * gives bigmap.mid. For example, (1, 4) gives city.mid.
	 */
	private static String trackFileName(int trackType, int trackIndex) {
		String trackName = null;
		switch (trackType) {
		case 0:
			switch (trackIndex) {
			case 1:
				trackName = "selman.mid";
				break;
			default:
				trackName = "cover.mid";
			}
			break;

		case 1:
			switch (trackIndex) {
			case 1:
				trackName = "maze.mid";
				break;
			case 2:
				trackName = "cave.mid";
				break;
			case 3:
				trackName = "home.mid";
				break;
			case 4:
				trackName = "city.mid";
				break;
			case 5:
				trackName = "holycity.mid";
				break;
			case 6:
				trackName = "temple.mid";
				break;
			case 7:
				trackName = "harbour.mid";
				break;
			default:
				trackName = "bigmap.mid";
				break;
			}
			break;

		case 2:
			switch (trackIndex) {
			case 1:
				trackName = "battle.mid";
				break;
			default:
				trackName = "battle.mid";
			}
			break;
		default:
			trackName = "bigmap.mid";
			break;
		}
		return trackName;
	}

	// Track index used when no explicit track is given
	private static int mapTrackIndex(int trackIndex) {
		switch (trackIndex) {
		case 1:
			return 4;
		case 3:
			return 6;
		case 6:
			return 5;
		case 7:
			return 7;
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			return 2;
		default:
			return 0;
		}
	}

	public static void playMusic(int trackType, int trackIndex) {
		sound.MusicPlayer.load(trackFileName(trackType, trackIndex));
		sound.MusicPlayer.play(-1);
	}

	public static void playMusic(int trackType, int overrideTrack,
			int defaultTrack) {
		// An override of 0 means none, so the default track is mapped first; e.g. (1, 0, 3) maps 3
		// to 6 and loads temple.mid.
		if (overrideTrack == 0)
			sound.MusicPlayer.load(trackFileName(trackType, mapTrackIndex(defaultTrack)));
		else
			sound.MusicPlayer.load(trackFileName(trackType, overrideTrack));
		sound.MusicPlayer.play(-1);
	}
}
