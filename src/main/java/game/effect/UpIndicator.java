/*
 * A SimpleSprite that loads the "up" sound when built and plays it the first time ensureLoaded is
 * called.
 */
package game.effect;

import app.graphics.FrameArchive;
import sound.SoundManager;

public class UpIndicator extends SimpleSprite {
    private boolean soundPlayed;

    public UpIndicator(FrameArchive graphics, String resourcePrefix, int frameWidth, int frameHeight) {
        // The two ints reach the SimpleSprite constructor whose parameters are frameCount and
        // frameDelay.
        super(graphics, resourcePrefix, frameWidth, frameHeight);
        SoundManager.load("/res/music/up.wav", "up");
    }

    @Override
    public void ensureLoaded() {
        if (!this.soundPlayed) {
            this.soundPlayed = true;
            SoundManager.play("up", 1);
        }
    }
}
