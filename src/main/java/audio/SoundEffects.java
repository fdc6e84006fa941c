/*
 * Names 17 sound files by index 0–16 and routes them through SoundManager: the constructor loads
 * each file using its name as the key, and playSound plays one by index.
 */
package audio;

import sound.SoundManager;

public class SoundEffects {
	/**
	 * An index outside 0–16 leaves fileName null, and that null is passed on to SoundManager
	 * unchanged.
	 */
	private static String soundFileName(byte soundIndex) {
		String fileName = null;
		switch (soundIndex) {
		case 0:
			fileName = "mistake.wav";
			break;
		case 1:
			fileName = "move.wav";
			break;
		case 2:
			fileName = "keyinto.wav";
			break;
		case 3:
			fileName = "cancel.wav";
			break;
		case 4:
			fileName = "defind.wav";
			break;
		case 5:
			fileName = "missionok.wav";
			break;
		case 6:
			fileName = "buysuccess.wav";
			break;
		case 7:
			fileName = "up.wav";
			break;
		case 8:
			fileName = "battlewin.wav";
			break;
		case 9:
			fileName = "newinfo.wav";
			break;
		case 10:
			fileName = "rong.wav";
			break;
		case 11:
			fileName = "runrunhappy.mp3";
			break;
		case 12:
			fileName = "levelup.mp3";
			break;
		case 13:
			fileName = "mdown.wav";
			break;
		case 14:
			fileName = "shanguang.wav";
			break;
		case 15:
			fileName = "yudi.mp3";
			break;
		case 16:
			fileName = "event_gold.wav";
			break;
		}
		return fileName;
	}

	public static void playSound(byte soundIndex, int volume) {
		SoundManager.play(soundFileName(soundIndex), volume);
	}

	public SoundEffects() {
		// The bound of 17 matches the cases in soundFileName, so every named index gets loaded.
		for (byte i = 0; i < 17; i++) { // 存储对应soundIndex的音效设置
			SoundManager.load(soundFileName(i), soundFileName(i));
		}
	}
}
