/*
 * Plays a list of Glint particles inside this view's box, timing each one from the moment start is
 * called. paint hands the elapsed milliseconds to every glint, and each glint waits out its own
 * delay before drawing. isFinished turns true only after start, once every glint is done, and
 * onDestroy releases each glint's star.
 */
package app.effect.particle;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import java.util.Vector;

/**
 * Plays a set of Glints over its box, counting their delays from start; finished once every
 * glint has played.
 */
public class Animator extends BaseView {
    private Vector particles = new Vector();
    private long startTime;
    private boolean started;

    public void setParticles(Vector particles) {
        this.particles = particles;
    }

    public void start() {
        this.startTime = System.currentTimeMillis();
        this.started = true;
    }

    public boolean isStarted() {
        return this.started;
    }

    /**
     * With an empty particle list, this returns true as soon as start has run.
     */
    public boolean isFinished() {
        if (!this.started) {
            return false;
        }
        for (int i = 0; i < this.particles.size(); i++) {
            if (!((Glint) this.particles.elementAt(i)).isDone()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void paint(Graphics g) {
        if (!this.started) {
            return;
        }
        // Calling start again resets this base for glints that have not yet begun.
        long elapsed = System.currentTimeMillis() - this.startTime;
        for (int i = 0; i < this.particles.size(); i++) {
            ((Glint) this.particles.elementAt(i)).paint(g, this, elapsed);
        }
    }

    @Override
    protected void onDestroy() {
        for (int i = 0; i < this.particles.size(); i++) {
            ((Glint) this.particles.elementAt(i)).release();
        }
    }
}
