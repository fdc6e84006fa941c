/*
 * Shop scene made of a header, a bottom bar wired to buy, sell and exit, and one content widget
 * that ShopModeSwitcher swaps. All input is ignored while the loading overlay is set. update
 * clears the overlay once the content reports itself visible. The constructor builds the content
 * through the switcher before it sets the overlay, so content exists from the first update.
 */
package app.shop.sell;

import app.ui.contract.Widget;
import app.ui.bottombar.BottomBar;
import app.shop.ShopMenuScreen;
import app.loading.LoadingAnimation;
import game.ui.screen.Overlay;
import engine.Scene;
import platform.ui.graphics.Graphics;

public class ShopScene extends Scene {
    private int mode;
    Overlay header;
    Widget content;
    private ShopModeSwitcher listener;
    private LoadingAnimation overlay;
    private BottomBar hotspots;

    public ShopScene(final int mode) {
        this(mode, 0);
    }

    /**
     * tab picks the starting tab and the initial bar selection: 0 opens buy, 1 opens sell.
     */
    public ShopScene(final int mode, final int tab) {
        this.mode = mode;
        this.header = new Overlay();
        this.listener = new ShopModeSwitcher(this);
        final ShopMenuScreen hotspotMenu = new ShopMenuScreen();
        hotspotMenu.setCallback(this.listener);
        hotspotMenu.selectTab(tab);
        this.hotspots = new BottomBar(hotspotMenu);
        // Only tabs 0 and 1 lead to content being built here.
        switch (tab) {
            case 0: {
                this.listener.buy();
                break;
            }
            case 1: {
                this.listener.sell();
                break;
            }
        }
        // Set after the switcher call, which may already have set the overlay through showOverlay.
        // Either way, the scene starts with input blocked.
        this.overlay = new LoadingAnimation();
    }

    @Override
    public void update() {
        // The overlay is dropped only once the content is visible; a new switch can bring it back
        // through showOverlay.
        if (this.overlay != null && this.content.isVisible()) {
            this.overlay = null;
        }
    }

    @Override
    public void onDrag(final int x, final int y) {
        if (this.overlay == null) {
            // Points inside the bottom bar go to the bar alone, and all other points go to the
            // content.
            if (this.hotspots.contains(x, y)) {
                this.hotspots.handlePress(x, y);
            } else {
                this.content.handlePress(x, y);
            }
        }
    }

    @Override
    public void onPress(final int x, final int y) {
        if (this.overlay == null) {
            // Content and bar both get the event, with the content first.
            this.content.handleRelease(x, y);
            this.hotspots.handleRelease(x, y);
        }
    }

    @Override
    public void onRelease(final int x, final int y) {
        if (this.overlay == null) {
            this.content.handleDrag(x, y);
        }
    }

    @Override
    public void paint(final Graphics g) {
        this.header.paint(g);
        // The bar is placed again each frame, 14 pixels above the header's bottom, with anchor 33.
        this.hotspots.setPosition(this.header.getDrawX(), this.header.getBottom() - 14, 33);
        this.hotspots.paint(g);
        this.content.paint(g);
        // The overlay is drawn last, over the content, and advances one tick per paint.
        if (this.overlay != null) {
            this.overlay.onTick();
            this.overlay.paint(g);
        }
    }

    public void showOverlay() {
        // An existing overlay is reused, so repeated switches never stack animations.
        if (this.overlay == null) {
            this.overlay = new LoadingAnimation();
        }
    }

    /**
     * Read by both sell paths and written as the first int of each sell request.
     */
    public int getMode() {
        return this.mode;
    }

    @Override
    public void hide() {
        if (this.header != null) {
            this.header.releaseResources();
        }
        if (this.hotspots != null) {
            this.hotspots.releaseResources();
        }
        if (this.content != null) {
            this.content.releaseResources();
        }
    }
}
