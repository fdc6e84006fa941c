/*
 * Shop menu tab bar that wires tabs 0, 1 and 4 to the buy, sell and exit listeners. Each listener
 * reads the callback from setCallback at tap time, so the callback can be set after construction.
 */
package app.shop;

import app.ui.bottombar.TabBar;
import platform.ui.graphics.Image;

public class ShopMenuScreen extends TabBar {

    ShopMenuActions callback;

    public ShopMenuScreen() {
        this.tabs[0].setListener(new BuyButtonListener(this));
        this.tabs[1].setListener(new SellButtonListener(this));
        this.tabs[4].setListener(new ExitButtonListener(this));
    }

    public void setCallback(ShopMenuActions callback) {
        this.callback = callback;
    }

    @Override
    protected Image[] loadTabImages() {
        // The array has five slots, but only indices 0, 1 and 4 get images; slots 2 and 3 stay
        // null, the same tabs that get no listener.
        Image[] images = new Image[5];
        images[0] = this.loadBitmap("function_icon_buy.png", 5);
        images[1] = this.loadBitmap("function_icon_sell.png", 5);
        images[4] = this.loadBitmap("function_icon_exit.png", 5);
        return images;
    }
}
