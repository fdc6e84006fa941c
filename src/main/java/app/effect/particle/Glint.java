package app.effect.particle;

import app.ui.layout.BaseView;
import app.ui.shop.TextUtil;
import effect.StarEffect;
import platform.ui.graphics.Graphics;

/**
 * One sparkle of an Animator: it waits delay milliseconds after the start, then plays the star
 * frames once at a random point of the animator's box.
 */
public class Glint {
    private final int delay;
    private StarEffect star;
    private boolean done;

    public Glint(int delay) {
        this.delay = delay;
    }

    boolean isDone() {
        return this.done;
    }

    void paint(Graphics g, BaseView box, long elapsed) {
        if (this.done) {
            return;
        }
        if (this.star == null) {
            if (elapsed < this.delay) {
                return;
            }
            this.star = new StarEffect(TextUtil.randomRange(box.getX(), box.getSpan()), TextUtil.randomRange(box.getTop(), box.getY()), 3);
        }
        this.star.paint(g);
        this.star.nextFrame();
        if (this.star.isDone()) {
            release();
            this.done = true;
        }
    }

    void release() {
        if (this.star != null) {
            this.star.releaseResources();
            this.star = null;
        }
    }
}
