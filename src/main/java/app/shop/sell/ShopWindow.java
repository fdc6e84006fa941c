/*
 * Main shop window that builds the category bar, the item grid and a ShopInventory whose
 * constructor sends the data request. When the data arrives, applyData sorts every category and
 * then refreshes the counts and the selected tab. The window reports itself visible only after a
 * paint finds the inventory loaded. A press goes to whichever of bar or grid contains it, while
 * drags and releases go to both, so each can clear its own pressed state.
 */
package app.shop.sell;

import app.ui.contract.Widget;
import app.ui.layout.BaseView;
import app.model.item.Item;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

import java.util.Vector;

public class ShopWindow extends BaseView implements Widget {

	private boolean loaded;
	private final byte categoryWeapon = 0;
	private final byte categoryArmor = 1;
	private final byte categoryConsumable = 2;
	private final byte categoryMaterial = 3;
	private final byte categorySpecial = 4;
	private final byte categoryAll = 5;
	ShopScene owner;
	private Image titleImage;
	private CategoryTabBar categoryBar;
	ItemListPanel itemList;
	ShopInventory data;

	public ShopWindow(ShopScene owner, int anchorX, int anchorY, int width, int height, int align) {
		this.setBounds(anchorX, anchorY, width, height, align);
		this.owner = owner;
		this.titleImage = this.loadBitmap("screen_title_shop_larger.png", 5);
		this.categoryBar = new CategoryTabBar(this, 260, 320);
		this.itemList = new ItemListPanel(this, 680, 328);
		// Created after the bar and grid, which applyData uses when the reply is handled.
		this.data = new ShopInventory(this);
	}

	// Binary insertion sort by sort order; equal items keep their arrival order.
	private Vector sortItems(Vector items) {
		Vector sorted = new Vector();
		// An empty input returns an empty vector; otherwise the first element seeds the result and
		// the loop starts at 1.
		if (!items.isEmpty()) {
			sorted.addElement(items.firstElement());
		}

		for (int index = 1; index < items.size(); ++index) {
			Item item = (Item) items.elementAt(index);
			int high = sorted.size() - 1;
			int mid = 0;
			int low = 0;
			boolean insertBefore = false;

			// insertBefore keeps the outcome of the last comparison: the item goes at mid if it
			// sorted before that pivot, otherwise at mid + 1. Example: inserting key 3 into
			// [1,3,5] gives mid 1, not less, so low is 2; then mid 2, less, so high is 1; the item
			// is inserted at 2, giving [1,3,3,5], after the existing 3.
			while (low <= high) {
				// Shift binds looser than +, so this is (low + high) / 2 for these non-negative
				// indices.
				mid = low + high >> 1;
				Item pivot = (Item) sorted.elementAt(mid);
				int itemOrder = item.getSortKey();
				int pivotOrder = pivot.getSortKey();
				boolean less;
				if (itemOrder < pivotOrder) {
					less = true;
				} else {
					less = false;
				}

				if (less) {
					high = mid - 1;
					insertBefore = true;
				} else {
					low = mid + 1;
					insertBefore = false;
				}
			}

			if (insertBefore) {
				sorted.insertElementAt(items.elementAt(index), mid);
			} else {
				sorted.insertElementAt(items.elementAt(index), mid + 1);
			}
		}

		return sorted;
	}

	void applyData(ShopInventory inventory) {
		for (int i = 0; i < inventory.itemsByCategory.length; ++i) {
			// Each category vector is replaced by its sorted copy, so rows built later follow
			// sort-key order.
			inventory.itemsByCategory[i] = this.sortItems(inventory.itemsByCategory[i]);
		}
		this.categoryBar.updateCounts(inventory);
		// Counts are set before the refresh; the first refresh selects the all tab.
		this.categoryBar.refreshSelected();
	}

	private void checkLoaded() {
		// Loaded latches true at the first paint after the inventory reports loaded.
		if (this.loaded || this.data == null || !this.data.loaded) {
			return;
		}

		this.loaded = true;
	}

	@Override
	public void handlePress(int x, int y) {
		// A press goes to only one child, and the bar is checked first.
		if (this.categoryBar.containsTouch(x, y)) {
			this.categoryBar.handlePress(x, y);
		} else if (this.itemList.containsTouch(x, y)) {
			this.itemList.handlePress(x, y);
		}
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(this.titleImage, this.getX() + 128, this.getTop() + 54, 3);
		this.categoryBar.setPosition(this.getX(), this.getTop() + 112, 20);
		this.categoryBar.paint(g);
		this.itemList.setPosition(this.categoryBar.getLeft() + 8, this.getTop() + 112, 20);
		this.itemList.paint(g);
		this.checkLoaded();
	}

	@Override
	public void handleRelease(int x, int y) {
		// Both children get every release, so a press begun in one is cleared even if it ends over
		// the other.
		this.categoryBar.handleRelease(x, y);
		this.itemList.handleRelease(x, y);
	}

	@Override
	public void handleDrag(int x, int y) {
		this.categoryBar.handleDrag(x, y);
		this.itemList.handleDrag(x, y);
	}

	@Override
	public boolean isVisible() {
		return this.loaded;
	}

	@Override
	protected void onDestroy() {
		if (this.categoryBar != null) {
			this.categoryBar.releaseResources();
		}

		if (this.itemList != null) {
			this.itemList.releaseResources();
		}

	}
}
