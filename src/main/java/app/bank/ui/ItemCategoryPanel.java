/*
 * Vertical list of six category tabs for a BankPanel; tapping a tab makes it the active category
 * and refills the panel's grid. Press marks the tab under the finger, and a drag past the
 * threshold unmarks the active tab. A release on a still-marked tab moves the highlight to it, and
 * every release then clears all marks. The active tab is kept in selected and falls back to the
 * last tab when refreshActiveTab runs before any tap.
 */
package app.bank.ui;

import app.ui.layout.VerticalSnapList;
import platform.ui.graphics.Font;

import java.util.Vector;

class ItemCategoryPanel
extends VerticalSnapList {
    final BankPanel owner;
    /**
     * Highlighted tab whose category the grid shows; null until the first tap or refresh.
     */
    private ItemCategoryTab selected;

    public ItemCategoryPanel(BankPanel owner, int x, int y, int width, int height, int padding) {
        super(x, y, width, height, padding);
        this.owner = owner;
        String[] categories = {"\u6b66\u5668", "\u9632\u5177", "\u6d88\u8017\u54c1", "\u6750\u6599", "\u7279\u6b8a",
                "\u5168\u90e8"};
        Font font = Font.getFont(0, 1, 22);
        // Each tab's category number equals its position, which updateCounts relies on when it
        // indexes children by list number.
        this.appendChild(new ItemCategoryTab(owner, font, categories[0], 0));
        this.appendChild(new ItemCategoryTab(owner, font, categories[1], 1));
        this.appendChild(new ItemCategoryTab(owner, font, categories[2], 2));
        this.appendChild(new ItemCategoryTab(owner, font, categories[3], 3));
        this.appendChild(new ItemCategoryTab(owner, font, categories[4], 4));
        this.appendChild(new ItemCategoryTab(owner, font, categories[5], 5));
    }

    @Override
    public void handlePress(int x, int y) {
        super.handlePress(x, y);
        // A tab is marked only when the base list took the touch.
        if (!this.isTouched()) return;
        ItemCategoryTab tab = (ItemCategoryTab)this.findChildAt(x, y);
        if (tab == null) return;
        tab.setSelected(true);
    }

    /**
     * The first five tabs show the size of the matching item list; the last shows capacity and
     * used count instead, e.g. capacity 60 with 12 used passes (60, 12).
     */
    public void updateCounts(BankData data) {
        ((ItemCategoryTab)this.getChild(0)).setCount(data.itemLists[0].size(), 0);
        ((ItemCategoryTab)this.getChild(1)).setCount(data.itemLists[1].size(), 0);
        ((ItemCategoryTab)this.getChild(2)).setCount(data.itemLists[2].size(), 0);
        ((ItemCategoryTab)this.getChild(3)).setCount(data.itemLists[3].size(), 0);
        ((ItemCategoryTab)this.getChild(4)).setCount(data.itemLists[4].size(), 0);
        ((ItemCategoryTab)this.getChild(5)).setCount(data.capacity, data.usedCount);
    }

    @Override
    public void handleRelease(int x, int y) {
        super.handleRelease(x, y);
        // A release is a tap only without a drag, and the tab must still be marked from its press,
        // so a release over a tab pressed elsewhere is ignored.
        if (!this.isDragged(y)) {
            ItemCategoryTab tab = (ItemCategoryTab)this.findChildAt(x, y);
            if (tab != null && tab.isSelected()) {
                // The old tab is unmarked and unhighlighted before the switch.
                if (this.selected != null) {
                    this.selected.setSelected(false);
                    this.selected.setHighlighted(false);
                }
                tab.setHighlighted(true);
                this.selected = tab;
                this.selected.refreshItems();
            }
        }
        // Clears every tab's mark, including the new active one, whose highlight stays.
        Vector children = this.getChildren();
        int n = children.size();
        int i = 0;
        do {
            if (i >= n) return;
            ((ItemCategoryTab)children.elementAt(i)).setSelected(false);
            ++i;
        } while (true);
    }

    @Override
    public void handleDrag(int x, int y) {
        super.handleDrag(x, y);
        // Once the gesture is a drag, the active tab's mark is removed.
        if (!this.isDragged(y)) return;
        if (this.selected == null) return;
        this.selected.setSelected(false);
    }

    /**
     * Rebuilds the grid for the active tab, highlighting the last tab first if none was chosen
     * yet.
     */
    public void refreshActiveTab() {
        if (this.selected == null) {
            this.selected = (ItemCategoryTab)this.getLastChild();
            this.selected.setHighlighted(true);
        }
        this.selected.refreshItems();
    }
}
