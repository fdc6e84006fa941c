package app.entity.effect;

import app.entity.Creature;
import platform.ui.graphics.Graphics;

/**
 * Fade-in of a creature that has just appeared on the map. While it runs it replaces the
 * creature's normal drawing; visible is set once it is fully opaque, and the creature then drops it.
 */
public class Overlay {
    public boolean visible;
    public boolean enabled = true;
    private int alpha;

    public void paint(Graphics g, Creature creature) {
        if (creature.sprite != null) {
            g.setAlpha(this.alpha);
            creature.sprite.draw(g);
            g.setAlpha(255);
        }
    }

    public void update() {
        // 0 to 255 in 8 steps of 32.
        this.alpha += 32;
        if (this.alpha >= 255) {
            this.alpha = 255;
            this.visible = true;
            this.enabled = false;
        }
    }
}
