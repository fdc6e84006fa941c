/*
 * A counted tab label that knows which category index it shows.
 */
package app.shop.net;

import app.shop.select.CountLabel;
import app.model.item.Item;
import platform.ui.graphics.Font;

import java.util.Vector;

class RechargeTabButton extends CountLabel {
    final RechargePanel panel;
    private int tabIndex;

    public RechargeTabButton(RechargePanel panel, Font font, String text, int index) {
        super(font, text);
        this.panel = panel;
        this.tabIndex = index;
    }

    /**
     * Clears the grid and adds one priced row per item of this tab's category, in list order.
     * panel.data must already exist.
     */
    public void loadItems() {
        panel.list.clear();
        Vector categories = panel.data.categories[tabIndex];
        for (int i = 0; i < categories.size(); i++) {
            Item item = (Item) categories.elementAt(i);
            RechargeRow row = new RechargeRow(panel);
            row.applyPrice(item);
            panel.list.addItem(row);
        }
    }
}
