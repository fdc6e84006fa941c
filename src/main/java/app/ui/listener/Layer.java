/*
 * Contract for a drawable layer that ticks, reports whether it is visible and frees its resources.
 */
package app.ui.listener;

import platform.ui.graphics.Graphics;

public interface Layer {
    void paint(Graphics graphics);

    void onTick();

    boolean isVisible();

    void releaseResources();
}
