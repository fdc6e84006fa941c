/*
 * Scrollable column of six category tabs at indices 0 to 5; the last one shows every item. A press
 * marks the tab under the finger. A release without a drag, on a tab that is still pressed, moves
 * the highlight there and rebuilds the item list. Every release then clears the pressed state of
 * all tabs. updateCounts shows per-category sizes, and refreshSelected falls back to the last tab
 * when nothing has been selected yet.
 */
package app.shop.sell;

import app.ui.layout.VerticalSnapList;
import platform.ui.graphics.Font;

import java.util.Vector;

class CategoryTabBar extends VerticalSnapList {

	final ShopWindow window;
	private CategoryTab selectedTab;

	public CategoryTabBar(ShopWindow window, int width, int height) {
		super(0, 0, width, height, 20);
		this.window = window;
		String[] titles = new String[]{"武器", "防具", "消耗品", "材料", "特殊", "全部"};
		Font font = Font.getFont(0, 1, 22);
		this.appendChild(new CategoryTab(window, font, titles[0], 0));
		this.appendChild(new CategoryTab(window, font, titles[1], 1));
		this.appendChild(new CategoryTab(window, font, titles[2], 2));
		this.appendChild(new CategoryTab(window, font, titles[3], 3));
		this.appendChild(new CategoryTab(window, font, titles[4], 4));
		this.appendChild(new CategoryTab(window, font, titles[5], 5));
	}

	@Override
	public void handlePress(int x, int y) {
		super.handlePress(x, y);
		// A press only marks the tab pressed; selection waits for the release, and a null from
		// findChildAt is ignored.
		if (this.isTouched()) {
			CategoryTab tab = (CategoryTab) this.findChildAt(x, y);
			if (tab != null) {
				tab.setPressed(true);
			}
		}

	}

	/**
	 * The all tab shows totalCount from the packet rather than the size of category 5.
	 */
	public void updateCounts(ShopInventory inventory) {
		((CategoryTab) this.getChild(0)).setCount(inventory.itemsByCategory[0].size(), 0);
		((CategoryTab) this.getChild(1)).setCount(inventory.itemsByCategory[1].size(), 0);
		((CategoryTab) this.getChild(2)).setCount(inventory.itemsByCategory[2].size(), 0);
		((CategoryTab) this.getChild(3)).setCount(inventory.itemsByCategory[3].size(), 0);
		((CategoryTab) this.getChild(4)).setCount(inventory.itemsByCategory[4].size(), 0);
		((CategoryTab) this.getChild(5)).setCount(inventory.totalCount, 0);
	}

	@Override
	public void handleRelease(int x, int y) {
		super.handleRelease(x, y);
		Vector children;
		int count;
		// A release that ends a drag never changes the category, so scrolling the column cannot
		// switch tabs.
		if (!this.isDragged(y)) {
			CategoryTab tab = (CategoryTab) this.findChildAt(x, y);
			if (tab != null && tab.isPressed()) {
				// The previous tab loses both pressed and highlighted state before the new tab is
				// highlighted.
				if (this.selectedTab != null) {
					this.selectedTab.setPressed(false);
					this.selectedTab.setHighlighted(false);
				}

				tab.setHighlighted(true);
				this.selectedTab = tab;
				this.selectedTab.refreshItems();
			}
		}

		children = this.getChildren();
		count = children.size();

		// Pressed state is cleared on every tab, including after a drag or a release over no tab.
		for (int i = 0; i < count; ++i) {
			CategoryTab tab = (CategoryTab) children.elementAt(i);
			tab.setPressed(false);
		}

	}

	@Override
	public void handleDrag(int x, int y) {
		super.handleDrag(x, y);
		// Once the move counts as a drag, only the selected tab is unpressed here; other pressed
		// tabs are cleared on release.
		if (this.isDragged(y) && this.selectedTab != null) {
			this.selectedTab.setPressed(false);
		}

	}

	public void refreshSelected() {
		// The first call after data arrives selects the last tab, the all category, and highlights
		// it.
		if (this.selectedTab == null) {
			this.selectedTab = (CategoryTab) this.getLastChild();
			this.selectedTab.setHighlighted(true);
		}

		// Rebuilds the list on every call, so a fresh data load refreshes whichever tab is
		// showing.
		this.selectedTab.refreshItems();
	}
}
