/*
 * Lays out a game's bottom strip: a background image, an info panel drawn at the strip's top-left
 * and a tab bar placed below it. The tab bar and info panel are repositioned on every paint, so
 * their positions always follow the strip's current bounds. Presses reach the tab bar only when
 * they land inside it, while releases always reach it.
 */
package app.ui.bottombar;

import app.shop.select.InfoPanel;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * 游戏底部区域，包含背景图、信息面板和底部菜单
 */
public class BottomBar extends BaseView {
    /**
     * Loaded by the field initializer, which runs before the constructor body, so the constructor
     * can size the view from this image.
     */
    private Image background = this.loadBitmap("bottom_area.png",5);
    private InfoPanel avatar;
    public TabBar tabBar;


    public BottomBar(TabBar tabBar) {
        this.tabBar = tabBar;
        avatar = new InfoPanel();
        // The view takes exactly the background's width and height.
        setBounds(anchorX,anchorY,background.getWidth(), background.getHeight(),align);
    }

    @Override
    public void handlePress(int x, int y) {
        if (tabBar.containsTouch(x, y))tabBar.handlePress(x, y);
    }

    @Override
    public void paint(Graphics g) {
        // The background is drawn first so the panel and tabs paint over it.
        g.drawImage(background, getX(), getTop(), 20);
        avatar.setPosition(getLeft()-8,getTop()+10,24);
        avatar.paint(g);
        // Uses the avatar's position set just above, so the avatar must be placed first; with
        // getX() 200 and avatar.getX() 100 the tabs go at 200 + (-100 >> 1) - 24 = 126.
        tabBar.setPosition(getX() +(avatar.getX() - getX()>>1)-24, getBottom()-28, 33);
        tabBar.paint(g);

    }

    @Override
    public void handleRelease(int x, int y) {
        // Forwarded without a hit test so the tab bar can clear a pressed tab even when the finger
        // lifts outside it.
        tabBar.handleRelease(x, y);
    }

    @Override
    public void onDestroy() {
        background = null;
        if (tabBar!= null) tabBar.releaseResources();
        if (avatar!= null) avatar.releaseResources();
    }
}
