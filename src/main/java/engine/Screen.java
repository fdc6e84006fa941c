/*
 * Contract that GameCanvas drives: update on each tick, paint, onStart when the canvas is shown,
 * and key and pointer events whose coordinates are already scaled.
 */
package engine;

import platform.ui.graphics.Graphics;

public abstract interface Screen {
    public abstract void update();

    public abstract void onKey(int action);

    public abstract void onDrag(int x, int y);

    public abstract void onDragAt(int index, int x, int y);

    public abstract void paint(Graphics g);

    public abstract void onStart();

    public abstract void onPress(int x, int y);

    public abstract void onPressAt(int index, int x, int y);

    public abstract void onRelease(int x, int y);

    public abstract void onReleaseAt(int index, int x, int y);
}
