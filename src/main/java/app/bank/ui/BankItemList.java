/*
 * Category tab strip for the bank window. Choosing a tab first leaves multi-select, then refills
 * the owner's bag grid with the items of the queue whose index matches the tab's position. It then
 * lays the new slots out from where the former first slot was.
 */
package app.bank.ui;

import app.model.item.Item;
import app.shop.select.CategoryTabs;
import app.shop.select.CountLabel;
import app.ui.itemslot.ItemSlot;
import app.ui.layout.BaseView;

import java.util.Vector;

class BankItemList
extends CategoryTabs {
    final BankWindow owner;

    public BankItemList(BankWindow owner, int x, int y, int width, int height, int padding) {
        super(x, y, width, height, padding);
        this.owner = owner;
    }

    @Override
    public void onCategorySelected(CountLabel tab) {
        // Must run before clear(), because disableMultiSelect walks the grid's current slots to
        // unregister them from the pool; after clear() there would be none to walk.
        if (this.owner.multiSelectButton != null) {
            this.owner.multiSelectButton.disableMultiSelect();
        }
        // The first slot is remembered before clearing so the new items can be placed at its
        // position and the scroll position carries over.
        BaseView previous = null;
        if (!this.owner.bagGrid.isEmpty()) {
            previous = this.owner.bagGrid.firstItem();
        }
        this.owner.bagGrid.clear();
        // The tab's child index is used as the queue type, so tab order must match the queue
        // numbering.
        int type = this.indexOfChild(tab);
        Vector items = this.owner.session.window.getQueue(type);
        int i = 0;
        do {
            if (i >= items.size()) {
                // Nothing to reposition when the grid was empty before or the chosen queue had no
                // items.
                if (previous == null) return;
                if (this.owner.bagGrid.isEmpty()) return;
                this.owner.bagGrid.placeItems(previous.getX(), previous.getY(), 20);
                return;
            }
            Item item = (Item)items.elementAt(i);
            ItemSlot entry = new ItemSlot();
            entry.setItem(item);
            this.owner.bagGrid.addItem(entry);
            ++i;
        } while (true);
    }
}
