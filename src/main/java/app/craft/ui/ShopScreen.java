/*
 * Shows the shop: a title image, a tab bar and an item list, plus a menu grid that is drawn and
 * takes presses only on tabs 0 and 1. applyStock sorts each list in a FrameStrip by base price and
 * hands the strip to the tab bar. isVisible stays false until paint finds a complete stock and
 * sets ready. reset clears the list, shows the parent's loading state and starts a new empty
 * strip, so readiness must be reached again.
 */
package app.craft.ui;

import app.model.item.Item;
import app.ui.contract.Countable;
import app.ui.contract.Widget;
import app.shop.select.ToggleGrid;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import java.util.Vector;
import app.ui.layout.BaseView;

public class ShopScreen extends BaseView implements Widget {

	private boolean ready;

	private Image title;

	TabBar tabBar;

	ItemList itemList;

	FrameStrip stock;

	private Countable parentScreen;

	private ToggleGrid menu;

	private final byte TAB_0 = 0;

	private final byte TAB_1 = 1;

	private final byte TAB_2 = 2;

	private final byte TAB_3 = 3;

	private final byte TAB_4 = 4;

	private final byte TAB_5 = 5;

	public ShopScreen(final Countable parentScreen, final int anchorX,
			final int anchorY, final int width, final int height,
			final int align) {
		setBounds(anchorX, anchorY, width, height, align);
		this.parentScreen = parentScreen;
		title = loadBitmap("screen_title_mall_larger.png", 5);
		tabBar = new TabBar(this, getX(), getTop() + 112, 260, 320, 20);
		itemList = new ItemList(this, tabBar.getLeft(), getTop() + 112, 680,
				328, 20);
		stock = new FrameStrip(this);
		menu = new ToggleGrid();
		menu.add(new MenuCallback(this));
	}

	/**
	 * Binary insertion sort, ascending by base price; an equal price is inserted after existing
	 * equals, keeping input order. Example with prices 5, 3, 5: [5], then 3 goes before it to give
	 * [3,5], then 5 goes to the end to give [3,5,5]. An empty input gives an empty result.
	 */
	private Vector sortByPrice(final Vector items) {
		Vector result = new Vector();
		if (!items.isEmpty()) {
			result.addElement(items.firstElement());
		}
		for (int i = 1; i < items.size(); i++) {
			int start = 0;
			int end = result.size() - 1;
			int mid = 0;
			Item elem = (Item) items.elementAt(i);
			boolean moveToLeft = false;
			while (start <= end) {
				// Addition binds tighter than the shift, so this is (start + end) / 2.
				mid = start + end >> 1;
				Item tmp = (Item) result.elementAt(mid);
				if (elem.getBasePrice() < tmp.getBasePrice()) {
					end = mid - 1;
					moveToLeft = true;
				} else {
					start = mid + 1;
					moveToLeft = false;
				}
			}
			// moveToLeft holds the last comparison: if the element was smaller than the item at
			// mid it goes at mid, otherwise just after it.
			if (moveToLeft) {
				result.insertElementAt(items.elementAt(i), mid);
			} else {
				result.insertElementAt(items.elementAt(i), mid + 1);
			}
		}
		return result;
	}

	void applyStock(FrameStrip stock) {
		for (int i = 0; i < stock.lists.length; i++) {
			stock.lists[i] = sortByPrice(stock.lists[i]);
		}
		tabBar.setStock(stock);
		tabBar.refresh();
	}

	private void updateReady() {
		if (ready) {
			return;
		}
		if (stock == null || !stock.complete) {
			return;
		}
		ready = true;
	}

	final void reset() {
		itemList.clear();
		parentScreen.showLoading();
		ready = false;
		stock = new FrameStrip(this);
	}

	@Override
	public void handlePress(int x, int y) {
		// A press goes to the first area that contains it: tab bar, then item list, then the menu,
		// and the menu only on tabs 0 and 1.
		if (tabBar.containsTouch(x, y)) {
			tabBar.handlePress(x, y);
		} else if (itemList.containsTouch(x, y)) {
			itemList.handlePress(x, y);
		} else {
			if (menu.containsTouch(x, y)) {
				if (tabBar.getSelectedIndex() == TAB_0
						|| tabBar.getSelectedIndex() == TAB_1) {
					menu.handlePress(x, y);
				}
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(title, this.getX() + 128, this.getTop() + 54, 3);
		tabBar.paint(g);
		itemList.paint(g);
		if (tabBar.getSelectedIndex() == TAB_0
				|| tabBar.getSelectedIndex() == TAB_1) {
			menu.setPosition(getLeft() - 16, getTop() + 96, 40);
			menu.paint(g);
		}
		updateReady();
	}

	@Override
	public void handleRelease(int x, int y) {
		// Releases go to all three widgets wherever they land, so a widget that was pressed still
		// sees the release outside its bounds.
		tabBar.handleRelease(x, y);
		itemList.handleRelease(x, y);
		menu.handleRelease(x, y);
	}

	@Override
	public void handleDrag(int x, int y) {
		tabBar.handleDrag(x, y);
		itemList.handleDrag(x, y);
	}

	@Override
	public boolean isVisible() {
		return ready;
	}

	@Override
	protected void onDestroy() {
		// Either widget may be null here, so each is checked before its resources are released.
		if (tabBar != null) {
			tabBar.releaseResources();
		}
		if (itemList != null) {
			itemList.releaseResources();
		}
	}
}
