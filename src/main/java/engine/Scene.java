/*
 * Base class for scenes whose default handlers do nothing, so subclasses override only what they
 * need. While delegate is non-null, SceneManager paints and updates the delegate instead and gives
 * the scene no input.
 */
package engine;

import platform.ui.graphics.Graphics;

public abstract class Scene {
    Scene delegate;

    public Scene() {

    }

    public Scene(Scene delegate) {
        this.delegate = delegate;
    }

    public void update() {
    }

    public void onMessage(String text, int type) {
    }

    public void paint(Graphics g) {
    }

    public void onDrag(int x, int y) {
    }

    public void onDragAt(int action, int x, int y) {
    }

    public void onPress(int x, int y) {
    }

    public void onPressAt(int action, int x, int y) {
    }

    public void show() {
    }

    public void onKey(int type) {
    }

    public void onRelease(int x, int y) {
    }

    public void onReleaseAt(int action, int x, int y) {
    }

    public void hide() {
    }
}
