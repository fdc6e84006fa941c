package app.ui.listener;

import platform.ui.graphics.Graphics;

/**
 * Touch and paint contract; the two ints are x then y, as in CompositePanel.
 */
public interface Interactive {
    void handlePress(int i, int i2);

    void paint(Graphics graphics);

    void update5();

    void handleRelease(int i, int i2);

    void handleDrag(int i, int i2);

    boolean contains2(int i, int i2);
}
