/*
 * Bottom tab bar whose recharge, mall and exit tabs all forward to one MenuListener, set through
 * setListener.
 */
package menu;

import app.ui.bottombar.TabBar;
import platform.ui.graphics.Image;

public class MenuPanel extends TabBar {
    MenuListener listener;

    public MenuPanel() {
        // Slots 0, 1 and 4 get actions here and images in loadTabImages. Slots 2 and 3 get
        // neither, and their image entries stay null.
        tabs[0].setListener(new MenuRechargeAction(this));
        tabs[1].setListener(new MenuMallAction(this));
        tabs[4].setListener(new MenuExitAction(this));
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }


    @Override
    protected Image[] loadTabImages() {
        Image[] images = new Image[5];
        images[0] = loadBitmap("function_icon_recharge.png", 5);
        images[1] = loadBitmap("function_icon_mall.png", 5);
        images[4] = loadBitmap("function_icon_exit.png", 5);
        return images;
    }
}
