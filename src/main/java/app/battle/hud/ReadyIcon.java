/*
 * Static HUD marker: render draws ready.png from ImageCache at the unit's screen center x and
 * screen y, update does nothing and isDone is always false.
 */
package app.battle.hud;

import app.ui.shop.ImageCache;
import game2.BattleUnit;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class ReadyIcon implements Widget {
    private Image image = ImageCache.acquireImage("ready.png", 13);

    public void update() {
    }

    public void render(Graphics g, BattleUnit u) {
        g.drawImage(this.image, u.getScreenCenterX(), u.getScreenY(), 36);
    }

    public boolean isDone() {
        return false;
    }
}
