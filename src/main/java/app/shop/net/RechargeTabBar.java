/*
 * Vertical list of three tabs, coin, gem and all. Each tab fills the recharge grid from the
 * RechargeData category with the same index. A tab is marked pressed on touch, and it becomes the
 * highlighted tab only on a release without dragging. Every release then clears all pressed
 * states.
 */
package app.shop.net;

import app.ui.layout.VerticalSnapList;
import platform.ui.graphics.Font;

import java.util.Vector;

class RechargeTabBar extends VerticalSnapList {
    private RechargeTabButton selectedTab;
    final RechargePanel panel;

    public RechargeTabBar(RechargePanel panel, int x, int y, int width, int height, int align) {
        super(x, y, width, height, align);

        this.panel = panel;
        String[] roles = new String[]{"金币", "宝石", "全部"};

        Font font = Font.getFont(0, 1, 22);
        appendChild(new RechargeTabButton(panel, font, roles[0], 0));
        appendChild(new RechargeTabButton(panel, font, roles[1], 1));
        appendChild(new RechargeTabButton(panel, font, roles[2], 2));
    }

    /**
     * Tabs 0 and 1 show the sizes of their categories, while the all tab shows data.count rather
     * than the size of its own list.
     */
    public void refresh(RechargeData data) {
        ((RechargeTabButton) getChild(0)).setCount(data.categories[0].size(), 0);
        ((RechargeTabButton) getChild(1)).setCount(data.categories[1].size(), 0);
        ((RechargeTabButton) getChild(2)).setCount(data.count, 0);
    }

    @Override
    public void handlePress(int x, int y) {
        super.handlePress(x, y);
        if (isTouched()) {
            RechargeTabButton button = (RechargeTabButton) findChildAt(x, y);
            if (button != null) {
                button.setSelected(true);
            }
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        super.handleRelease(x, y);
        // A tap on a pressed tab moves the highlight from the previous tab and reloads the grid,
        // even when the same tab is tapped again.
        if (!isDragged(y)) {
            RechargeTabButton button = (RechargeTabButton) findChildAt(x, y);
            if (button != null && button.isSelected()) {
                if (selectedTab != null) {
                    selectedTab.setSelected(false);
                    selectedTab.setHighlighted(false);
                }
                button.setHighlighted(true);
                selectedTab = button;
                selectedTab.loadItems();
            }
        }
        Vector children = getChildren();
        int itemNum = children.size();
        for (int i = 0; i < itemNum; i++) {
            ((RechargeTabButton) children.elementAt(i)).setSelected(false);
        }
    }

    @Override
    public void handleDrag(int x, int y) {
        super.handleDrag(x, y);
        // Dragging clears only the current tab's pressed state.
        if (isDragged(y) && selectedTab != null) {
            selectedTab.setSelected(false);
        }
    }

    public void selectFirst() {
        // With no tab chosen yet, the last child, the all tab, is highlighted; otherwise the
        // current tab stays. Either way its items are reloaded.
        if (selectedTab == null) {
            selectedTab = ((RechargeTabButton) getLastChild());
            selectedTab.setHighlighted(true);
        }
        selectedTab.loadItems();
    }
}
