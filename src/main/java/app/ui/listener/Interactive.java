/*
 * Contract for views that paint, tick and take touch press, drag and release at pixel coordinates,
 * with containsTouch as the hit test.
 */
package app.ui.listener;

import platform.ui.graphics.Graphics;

public interface Interactive {
    void handlePress(int x, int y);

    void paint(Graphics graphics);

    void onTick();

    void handleRelease(int x, int y);

    void handleDrag(int x, int y);

    boolean containsTouch(int x, int y);
}
