/*
 * Receives events from the item detail panel opened by SkillRangeHandler.onView. reset and setItem
 * both re-read the screen's data and reset its grid. setAction passes the item to the screen's use
 * request, and clear does nothing.
 */
package app.ui.equip;

import app.ui.contract.ItemActionPanel;
import app.model.item.EquipItem;
import app.model.item.Item;

class WindowCallback implements ItemActionPanel {
    final SkillRangeHandler handler;

    WindowCallback(SkillRangeHandler hdl) {
        this.handler = hdl;
    }

    public void reset() {
        this.handler.panel.initData();
        this.handler.panel.itemGrid.resetLayout();
    }

    public void setAction(EquipItem item) {
        this.handler.panel.sendItemUse(item);
    }

    /**
     * The passed item is ignored; the whole screen is reloaded instead.
     */
    public void setItem(Item item) {
        reset();
    }

    public void clear() {
    }
}
