/*
 * Keeps two particle lists, grounded and airborne, plus a tick and stage counter that callers step
 * with advance. render draws only the airborne list, three pixels lower. Each Particle reads
 * reversed to decide whether it respawns or removes itself at its height limit, so hasNoItems
 * turns true only once both lists drain.
 */
package app.entity;

import platform.ui.graphics.Graphics;
import java.util.Enumeration;
import java.util.Vector;

public class BulletGroup {
    Vector grounded;
    private byte maxTick;
    boolean reversed;
    private byte tick;
    Vector airborne;
    private byte stage;

    /**
     * tick counts up to maxTick, then resets and moves stage through 0..6. With maxTick 2, stage
     * changes every third call and cycles through seven values.
     */
    public void advance() {
        if (this.tick < this.maxTick) {
            ++this.tick;
        } else {
            this.tick = 0;
            if (this.stage < 6) {
                ++this.stage;
            } else {
                this.stage = 0;
            }
        }
    }

    public void render(Graphics graphics, int x, int y) {
        Particle particle;
        Enumeration enumeration = this.airborne.elements();
        while (enumeration.hasMoreElements()) {
            particle = (Particle)enumeration.nextElement();
            particle.render(graphics, x, y + 3);
        }
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public boolean hasNoItems() {
        return this.grounded.isEmpty() && this.airborne.isEmpty();
    }
}
