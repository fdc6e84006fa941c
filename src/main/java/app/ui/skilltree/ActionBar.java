/*
 * A five-tab bar in which each tab forwards its press to one method of a single ActionBarListener:
 * state, equip, change, destiny and exit, in tab order. setListener must be called before any tab
 * is pressed, because each click action reaches the listener through this bar's field at press
 * time.
 */
package app.ui.skilltree;

import app.ui.bottombar.TabBar;
import platform.ui.graphics.Image;

public class ActionBar extends TabBar {
    ActionBarListener listener;

    public ActionBar() {
        super.tabs[0].setListener(new StateActionClick(this));
        super.tabs[1].setListener(new EquipActionClick(this));
        super.tabs[2].setListener(new ChangeActionClick(this));
        super.tabs[3].setListener(new DestinyActionClick(this));
        super.tabs[4].setListener(new ExitActionClick(this));
    }

    public void setListener(ActionBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected Image[] loadTabImages() {
        // Icons are listed in the same order as the click actions bound to tabs 0 to 4 in the
        // constructor.
        return new Image[]{this.loadBitmap("function_icon_state.png", 5), this.loadBitmap("function_icon_equip.png", 5), this.loadBitmap("function_icon_change.png", 5), this.loadBitmap("function_icon_destiny.png", 5), this.loadBitmap("function_icon_exit.png", 5)};
    }
}
