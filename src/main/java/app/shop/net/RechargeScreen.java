/*
 * Scene that hosts the recharge, mall and trade views above a bottom tab bar and below a title
 * overlay, with a loading animation covering each switch. The constructor's tab picks the first
 * view through the same listener the tab bar uses. Input is ignored until the current content
 * reports itself visible; at that point update drops the animation.
 */
package app.shop.net;

import app.loading.LoadingAnimation;
import app.ui.bottombar.BottomBar;
import app.ui.contract.Countable;
import app.ui.contract.Widget;
import engine.Scene;
import game.ui.screen.Overlay;
import menu.MenuPanel;
import platform.ui.graphics.Graphics;

public class RechargeScreen extends Scene implements Countable {

    public BottomBar window;
    private LoadingAnimation loading;
    Overlay titleBar;
    Widget content;
    private RechargeListener listenerHolder = new RechargeListener(this);

    public RechargeScreen() {
        this(0);
    }

    public RechargeScreen(int i) {
        // titleBar is created first because the listener calls below size the new content from it.
        titleBar = new Overlay();
        MenuPanel panel = new MenuPanel();
        panel.setListener(listenerHolder);
        panel.selectTab(i);
        window = new BottomBar(panel);
        // Only tabs 0 to 2 create content, and update and paint use content without a null check.
        switch (i) {
            case 0:
                listenerHolder.onRecharge();
                break;
            case 1:
                listenerHolder.onMall();
                break;
            case 2:
                listenerHolder.openTradeScreen();
                break;
        }
        // This is assigned after the listener call, so it replaces any animation that showLoading
        // made there.
        loading = new LoadingAnimation();
    }

    @Override
    public void update() {
        if (loading != null && content.isVisible()) {
            loading = null;
        }
    }

    @Override
    public void onDrag(int x, int y) {
        // Touches are dropped while loading. Otherwise a point inside the bottom bar goes to the
        // bar and any other point goes to the content, both through handlePress.
        if (loading == null) {
            if (window.containsTouch(x, y)) {
                window.handlePress(x, y);
            } else {
                content.handlePress(x, y);
            }
        }
    }

    @Override
    public void onPress(int x, int y) {
        if (loading == null) {
            content.handleRelease(x, y);
            window.handleRelease(x, y);
        }
    }

    @Override
    public void onRelease(int x, int y) {
        if (loading == null) {
            content.handleDrag(x, y);
        }
    }

    @Override
    public void paint(Graphics g) {
        titleBar.paint(g);
        window.setPosition(titleBar.getDrawX(), titleBar.getBottom() - 14, 33);
        window.paint(g);
        content.paint(g);
        if (loading != null) {
            loading.onTick();
            loading.paint(g);
        }
    }

    @Override
    public void hide() {
        if (titleBar != null) {
            titleBar.releaseResources();
        }
        if (window != null) {
            window.releaseResources();
        }
        if (content != null) {
            content.releaseResources();
        }
    }

    @Override
    public void showLoading() {
        if (loading == null) {
            loading = new LoadingAnimation();
        }
    }

    @Override
    public int getCount() {
        return 0;
    }
}
