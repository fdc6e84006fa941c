/*
 * SimpleSprite effect that loads the sword sound when built and plays it through playSound at most
 * once per instance, since played is never cleared.
 */
package game.effect;

import app.graphics.FrameArchive;
import sound.SoundManager;

public class SwordEffect extends SimpleSprite {
	private boolean played;

	public SwordEffect(FrameArchive archive, String name, int count) {
		super(archive, name, count);
		SoundManager.load("/res/music/sword.wav", "sword");
	}

	public SwordEffect(FrameArchive archive, String name, int count, int layout, byte[][] positions) {
		super(archive, name, count, layout, positions);
		SoundManager.load("/res/music/sword.wav", "sword");
	}

	@Override
	public void playSound() {
		if (!this.played) {
			this.played = true;
			SoundManager.play("sword", 1);
		}
	}
}
