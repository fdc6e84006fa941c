/*
 * Looping shadow under a battle unit that cycles through 14 cached frames, shadow1.png to
 * shadow14.png; the animation advances inside render, not update.
 */
package app.battle.hud;

import app.ui.shop.ImageCache;
import game2.BattleUnit;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class ShadowAnimation implements Widget {
    private Image[] frames;
    private byte frameIndex = 0;
    private byte tick;

    public ShadowAnimation() {
        frames = new Image[14];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = ImageCache.acquireImage("shadow" + (i + 1) + ".png", 12);
        }
    }

    public void update() {
    }

    /**
     * Each frame shows for three renders (tick 0, 1, 2), so a loop takes 42 renders. The counters
     * belong to the instance, so rendering one instance for several units in a frame advances it
     * once per unit.
     */
    public void render(Graphics g, BattleUnit u) {
        g.drawImage(frames[frameIndex], u.getScreenCenterX(), u.getScreenY() + u.getShadowOffsetY(), 3);
        if (tick < 2) {
            tick++;
        } else {
            tick = 0;
            if (frameIndex < frames.length - 1) {
                frameIndex++;
            } else {
                frameIndex = 0;
            }
        }
    }

    public boolean isDone() {
        return false;
    }
}
