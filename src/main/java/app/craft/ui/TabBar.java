package app.craft.ui;

import app.shop.select.CountLabel;
import app.ui.itemslot.ItemSlot;
import app.model.item.Item;
import app.ui.layout.VerticalSnapList;
import platform.ui.graphics.Font;
import java.util.Vector;

/**
 * The mall's six tabs; a tab's index is the index of its list in the stock.
 */
class TabBar extends VerticalSnapList {
	final ShopScreen owner;
	private FrameStrip stock;
	private CountLabel selectedTab;

	public TabBar(ShopScreen owner, int x, int y, int width, int height, int align) {
		super(x, y, width, height, align);
		this.owner = owner;
		String[] names = { "武器", "防具", "消耗品", "材料", "特殊", "全部" };
		Font font = Font.getFont(0, 1, 22);
		for (int i = 0; i < names.length; i++) {
			appendChild(new CountLabel(font, names[i]));
		}
	}

	public void setStock(FrameStrip stock) {
		this.stock = stock;
		for (int i = 0; i < stock.lists.length; i++) {
			((CountLabel) getChild(i)).setCount(stock.lists[i].size(), 0);
		}
	}

	/**
	 * With no tab chosen yet the last one, all items, is chosen. The grid is rebuilt either way.
	 */
	public void refresh() {
		if (selectedTab == null) {
			selectedTab = (CountLabel) getLastChild();
			selectedTab.setHighlighted(true);
		}
		loadItems();
	}

	public int getSelectedIndex() {
		return selectedTab == null ? -1 : indexOfChild(selectedTab);
	}

	private void loadItems() {
		owner.itemList.clear();
		Vector items = stock.lists[getSelectedIndex()];
		for (int i = 0; i < items.size(); i++) {
			ItemSlot slot = new ItemSlot();
			slot.setItem((Item) items.elementAt(i));
			owner.itemList.addItem(slot);
		}
	}

	@Override
	public void handlePress(int x, int y) {
		super.handlePress(x, y);
		// A press only gives the tab its pressed look; the switch waits for the release.
		if (isTouched()) {
			CountLabel tab = (CountLabel) findChildAt(x, y);
			if (tab != null) {
				tab.setPressed(true);
			}
		}
	}

	@Override
	public void handleRelease(int x, int y) {
		super.handleRelease(x, y);
		if (!isDragged(y)) {
			CountLabel tab = (CountLabel) findChildAt(x, y);
			if (tab != null && tab.isPressed()) {
				if (selectedTab != null) {
					selectedTab.setHighlighted(false);
				}
				tab.setHighlighted(true);
				selectedTab = tab;
				if (stock != null) {
					loadItems();
				}
			}
		}
		Vector children = getChildren();
		for (int i = 0; i < children.size(); i++) {
			((CountLabel) children.elementAt(i)).setPressed(false);
		}
	}

	@Override
	public void handleDrag(int x, int y) {
		super.handleDrag(x, y);
		if (isDragged(y) && selectedTab != null) {
			selectedTab.setPressed(false);
		}
	}
}
