/*
 * Tab bar for the trade screen. Tab 0 reopens the item picker, tab 1 opens the gold keypad and tab
 * 4 closes the screen.
 */
package app.activity.reward;

import app.ui.bottombar.TabBar;
import platform.ui.graphics.Image;

class TradeTabBar extends TabBar {
    final TradePanel owner;

    public TradeTabBar(TradePanel owner) {
        super();
        this.owner = owner;
        tabs[0].setListener(new BackCallback(owner));
        tabs[1].setListener(new OpenGoldCallback(owner));
        tabs[4].setListener(new CloseCallback(owner));
    }

    @Override
    protected Image[] loadTabImages() {
        // Only slots 0, 1 and 4 get images, matching the three tabs given listeners; slots 2 and 3
        // stay null.
        Image[] images = new Image[5];
        images[0] = loadBitmap("function_icon_prop.png", 5);
        images[1] = loadBitmap("function_icon_gold.png", 5);
        images[4] = loadBitmap("function_icon_exit.png", 5);
        return images;
    }
}
