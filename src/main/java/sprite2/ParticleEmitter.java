/*
 * Owns a list of Particles that share one frame set. update and draw walk the list from the end
 * because Particle.update may remove itself, and going backwards keeps that removal from skipping
 * a particle.
 */
package sprite2;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

import java.util.Vector;

public class ParticleEmitter {
    short speed;
    private long duration;
    private long startTime;
    Vector particles;
    short spread;
    private Image[] frames;
    private boolean active;
    public int layer;
    boolean looping;
    private byte particleCount;
    private boolean done;

    public ParticleEmitter(Image[] frames, int count, int speed, int spread) {
        this.frames = frames;
        this.particles = new Vector();
        this.particleCount = (byte) count;
        this.active = true;
        this.speed = (short) speed;
        this.spread = (short) spread;
        // Particles start here in the constructor, so setLayer and setSpeed only affect particles
        // placed by a later reset or start.
        this.start();
    }

    /**
     * Each call adds another particleCount particles and restarts the timer.
     */
    public void start() {
        int i = 0;
        while (i < this.particleCount) {
            this.particles.addElement(new Particle(this));
            ++i;
            i = (byte) i;
        }
        this.startTime = System.currentTimeMillis();
    }

    public void setSpeed(int speed_) {
        this.speed = (short) speed_;
    }

    public void draw(Graphics g, int x, int y) {
        int i = this.particles.size() - 1;
        while (i >= 0) {
            ((Particle) this.particles.elementAt(i)).draw(g, this.frames, x, y);
            --i;
        }
    }

    public void setLooping(boolean looping_) {
        this.looping = looping_;
    }

    public void update() {
        int i = this.particles.size() - 1;
        while (i >= 0) {
            ((Particle) this.particles.elementAt(i)).update();
            --i;
        }
        // done turns true only when not looping, duration has passed since start and every
        // particle has removed itself; nothing here sets it back to false.
        if (!this.looping && System.currentTimeMillis() - this.startTime >= this.duration && this.particles.isEmpty()) {
            this.done = true;
        }
    }

    public void setLayer(int layer_) {
        this.layer = layer_;
    }

    public boolean isDone() {
        return this.done;
    }
}
