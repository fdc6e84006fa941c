/*
 * Scene that shows a FriendListView under a loading overlay until the view reports locked, and
 * ignores input while the overlay is up. Each frame the overlay is ticked and drawn after the
 * view, then cleared once locked is seen.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.loading.LoadingAnimation;
import platform.ui.graphics.Graphics;
import engine.Scene;

public class FriendListScreen extends Scene {
    private FriendListView view;
    private LoadingAnimation overlay;

    public FriendListScreen() {
        this.view = new FriendListView(this);
        this.overlay = new LoadingAnimation();
    }

    private void clearOverlayIfDone() {
        // locked is set either at construction, when the feature is not unlocked, or once the
        // friend list reply has been parsed.
        if (overlay != null && view.isLocked()) {
            overlay = null;
        }
    }

    final void openAddFriend() {
        // Removing this scene is how the exit and mail buttons leave the friend list.
        GameMain.removeScene(this);
    }

    @Override
    public void onDrag(int x, int y) {
        if (this.overlay == null && this.view.containsTouch(x, y)) {
            this.view.handlePress(x, y);
        }
    }

    @Override
    public void paint(Graphics g) {
        this.view.paint(g);
        if (this.overlay != null) {
            this.overlay.onTick();
            this.overlay.paint(g);
        }
        clearOverlayIfDone();
    }

    @Override
    public void onPress(int x, int y) {
        if (this.overlay == null) {
            this.view.handleRelease(x, y);
        }
    }

    @Override
    public void onRelease(int x, int y) {
        if (this.overlay == null) {
            this.view.handleDrag(x, y);
        }
    }

    @Override
    public void hide() {
        this.view.releaseResources();
    }
}
