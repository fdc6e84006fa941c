/*
 * Base for a row of tab buttons whose images a subclass supplies from the constructor. The first
 * non-null image becomes the highlighted tab at start. A press marks the tab under the finger as
 * pressed and remembers it. A release over that same tab makes it the only highlighted one and
 * activates it. Each tab sits in a fixed 124-pixel slot.
 */
package app.ui.bottombar;

import app.shop.select.BlinkButton;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * 底部菜单按钮
 */
public abstract class TabBar extends BaseView {
    /**
     * Slot width per tab; the view width is tabs.length times this, counting null slots, so 3
     * images give 372.
     */
    private final int tabWidth = 124;
    public BlinkButton[] tabs;
    protected BlinkButton selectedTab;

    public TabBar() {
        // Called while the base constructor runs, before subclass field initializers, so an
        // override cannot rely on its own instance fields.
        Image[] images = loadTabImages();
        tabs = new BlinkButton[images.length];
        // A null image leaves a null slot that keeps its width but is skipped when painting,
        // pressing and releasing.
        for (int i = 0; i < tabs.length; i++) if (images[i] != null) {
            tabs[i] = new BlinkButton(images[i]);
            if (selectedTab == null) {
                selectedTab = tabs[i];
                selectedTab.setHighlighted(true);
            }
        }
        setBounds(anchorX, anchorY, tabs.length * tabWidth, 54, align);
    }

    /**
     * 选中菜单
     */
    public void selectTab(int index) {
        if (selectedTab != null) selectedTab.setHighlighted(false);
        selectedTab = tabs[index];
        selectedTab.setHighlighted(true);
    }

    @Override
    public void paint(Graphics g) {
        for (int i = 0; i < tabs.length; i++) if (tabs[i] != null) {
            // Tab i is centred horizontally at getX() + 62 + i * 124, so tab 2 lands at getX() +
            // 310.
            tabs[i].setPosition(getX() + 62 + i * tabWidth, getDrawY(), 3);
            tabs[i].paint(g);
        }
    }

    /**
     * 子类决定加载菜单按钮图片
     */
    protected abstract Image[] loadTabImages();

    @Override
    public void handleRelease(int x, int y) {
        if (selectedTab != null) {
            // Activation needs both the pressed flag from handlePress and the release still inside
            // the same tab; a release elsewhere only clears the pressed flag below.
            if (selectedTab.isSelected() && selectedTab.containsTouch(x, y)) {
                // All highlights are cleared first so exactly one tab stays highlighted.
                for (int i = 0; i < tabs.length; i++) if (tabs[i] != null) tabs[i].setHighlighted(false);
                selectedTab.setHighlighted(true);
                selectedTab.activate();
            }
            selectedTab.setSelected(false);
        }
    }

    @Override
    public void onDestroy() {
        if (tabs != null) for (int i = 0; i < tabs.length; i++) if (tabs[i] != null) tabs[i].releaseResources();
    }

    @Override
    public void handlePress(int x, int y) {
        // Stops at the first hit, so overlapping tabs favour the lower index.
        for (int i = 0; i < tabs.length; i++) if (tabs[i] != null && tabs[i].containsTouch(x, y)) {
            tabs[i].setSelected(true);
            selectedTab = tabs[i];
            break;
        }
    }

}
