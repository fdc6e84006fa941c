/*
 * Category tab that rebuilds its BankPanel's grid from the item list at its own category index,
 * keeping the old scroll position where possible.
 */
package app.bank.ui;

import app.model.item.Item;
import app.shop.select.CountLabel;
import app.ui.itemslot.ItemSlot;
import app.ui.layout.BaseView;
import platform.ui.graphics.Font;

import java.util.Vector;

class ItemCategoryTab
extends CountLabel {
    final BankPanel owner;
    private int category;

    public ItemCategoryTab(BankPanel owner, Font font, String text, int category) {
        super(font, text);
        this.owner = owner;
        this.category = category;
    }

    public void refreshItems() {
        // Multi-select is ended before the grid's slots are replaced.
        if (this.owner.multiSelectButton != null) {
            this.owner.multiSelectButton.disableMultiSelect();
        }
        // The first slot is saved before clear so the new slots can be placed where the old list
        // was scrolled.
        BaseView previous = null;
        if (!this.owner.grid.isEmpty()) {
            previous = this.owner.grid.firstItem();
        }
        this.owner.grid.clear();
        // category must be a valid index into the panel's itemLists; each item gets a fresh slot.
        Vector items = this.owner.data.itemLists[this.category];
        int i = 0;
        do {
            if (i >= items.size()) {
                // keep the scroll position of the previously first item
                if (previous == null) return;
                if (this.owner.grid.isEmpty()) return;
                this.owner.grid.placeItems(previous.getX(), previous.getY(), 20);
                return;
            }
            Item item = (Item)items.elementAt(i);
            ItemSlot slot = new ItemSlot();
            slot.setItem(item);
            this.owner.grid.addItem(slot);
            ++i;
        } while (true);
    }
}
