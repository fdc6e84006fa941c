/*
 * Loops eight images over a unit as a widget that never reports itself done.
 */
package game2;

import app.battle.hud.Widget;
import app.ui.shop.ImageCache;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class BossEffect implements Widget {
    private Image[] frames = new Image[8];
    private byte frameIndex;
    private byte frameTimer;

    public BossEffect() {
        for (byte b = 0; b < frames.length; b++) {
            frames[b] = ImageCache.acquireImage("bosseffect" + b + ".png", 38);
        }
    }

    /**
     * The frame advances on every third call: frameTimer counts 0, 1, 2 and then resets as the
     * index moves on, wrapping from 7 back to 0.
     */
    public void update() {
        if (frameTimer < 2) {
            frameTimer++;
        } else {
            frameTimer = 0;
            if (frameIndex < frames.length - 1) {
                frameIndex++;
            } else if (frameIndex >= frames.length - 1) {
                frameIndex = 0;
            }
        }
    }

    public void render(Graphics g, BattleUnit unit) {
        // Anchored at the unit's center x, 15 pixels above its bottom edge.
        g.drawImage(frames[frameIndex], unit.getScreenCenterX(), unit.getScreenY() + unit.getHeight()-15, 3);
    }

    public boolean isDone() {
        return false;
    }
}
