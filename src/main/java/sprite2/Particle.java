/*
 * One particle of a ParticleEmitter: it waits a random delay, then steps through three frames, and
 * then either restarts from a new random spot or removes itself from the emitter's list.
 */
package sprite2;

import game2.MathUtil;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class Particle {
    private short x;
    private short y;
    private byte frameIndex;
    private byte delay;
    private byte tick;
    final ParticleEmitter emitter;

    public Particle(ParticleEmitter em) {
        this.emitter = em;
        this.tick = 1;
        this.reset();
    }

    private void reset() {
        // x starts at a random value between the emitter's layer and speed, and y starts up to
        // spread above the origin.
        this.x = (short) MathUtil.randomInRange(this.emitter.layer, this.emitter.speed);
        this.y = (short) (-MathUtil.randomInRange(0, this.emitter.spread));
        this.delay = (byte) MathUtil.randomInRange(0, 10);
        this.tick = 1;
        this.frameIndex = 0;
    }

    public void update() {
        if (this.delay > 0) {
            --this.delay;
        } else if ((this.tick++) % 3 == 0) {
            if (this.frameIndex < 2) {
                ++this.frameIndex;
            } else if (this.emitter.looping) {
                this.frameIndex = 0;
                this.reset();
            } else {
                this.emitter.particles.removeElement(this);
            }
        }
    }

    public void draw(Graphics g, Image[] frames, int cx, int cy) {
        g.drawImage(frames[this.frameIndex], this.x + cx, this.y + cy, 3);
    }
}
