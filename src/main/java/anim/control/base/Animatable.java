package anim.control.base;

import platform.ui.graphics.Graphics;

/**
 * A timed animation drawn over a view until it reports finished.
 */
public interface Animatable {
    void start();

    boolean isFinished();

    void paint(Graphics g);
}
