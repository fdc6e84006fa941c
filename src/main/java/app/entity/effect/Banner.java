package app.entity.effect;

import app.entity.Creature;
import platform.ui.graphics.Graphics;

/**
 * Fade-out of a creature that leaves the map. It replaces the creature's normal drawing; once
 * fully transparent, enabled is cleared and visible is set.
 */
public class Banner {
    public boolean visible;
    public boolean enabled = true;
    private int alpha = 255;

    public void paint(Graphics g, Creature creature) {
        if (this.enabled && creature.sprite != null) {
            g.setAlpha(this.alpha);
            creature.sprite.draw(g);
            g.setAlpha(255);
        }
    }

    public void update() {
        if (this.enabled) {
            // 255 to 0 in 8 steps of 32.
            this.alpha -= 32;
            if (this.alpha <= 0) {
                this.alpha = 0;
                this.enabled = false;
                this.visible = true;
            }
        }
    }
}
