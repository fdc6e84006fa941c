/*
 * Scene hosting a SocialScreen behind a loading overlay. Input is ignored until the view reports
 * locked, and the overlay is dropped after the first frame in which that is seen.
 */
package app.activity.reward;

import app.loading.LoadingAnimation;
import platform.ui.graphics.Graphics;
import engine.Scene;

public class FriendWindow extends Scene {
    private SocialScreen view;
    private LoadingAnimation overlay;

    public FriendWindow() {
        this.view = new SocialScreen(this);
        this.overlay = new LoadingAnimation();
    }

    private void clearOverlayIfDone() {
        if (overlay != null && view.isLocked()) {
            overlay = null;
        }
    }

    @Override
    public void onDrag(int x, int y) {
        // Touches are forwarded only after the overlay is gone, and only when they fall inside the
        // view.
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
