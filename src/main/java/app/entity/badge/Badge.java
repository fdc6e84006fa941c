package app.entity.badge;

import app.ui.shop.ImageCache;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * The party-leader mark drawn over a creature's head. It bobs one pixel up and down.
 */
public class Badge {
    private Image icon = ImageCache.acquireImage("word_leader.png", 7);
    private byte tick;

    public void paint(Graphics g, int x, int y) {
        if (this.icon != null) {
            g.drawImage(this.icon, x, y - (this.tick >> 3), 17);
        }
    }

    public void update() {
        this.tick = (byte)((this.tick + 1) & 15);
    }

    public void release() {
        this.icon = null;
    }
}
