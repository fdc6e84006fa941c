/*
 * Category label which, when selected, replaces the window's item list with one row per item in
 * its category's inventory vector.
 */
package app.shop.sell;

import app.shop.select.CountLabel;
import platform.ui.graphics.Font;
import app.model.item.Item;

import java.util.Vector;

class CategoryTab extends CountLabel {

	final ShopWindow window;
	private int category;

	public CategoryTab(ShopWindow window, Font font, String title, int category) {
		super(font, title);
		this.window = window;
		this.category = category;
	}

	public void refreshItems() {
		// Clearing first makes a repeated selection rebuild the rows instead of appending to them.
		// The rows follow the vector's order, which applyData has already sorted.
		this.window.itemList.clear();
		Vector items = this.window.data.itemsByCategory[this.category];

		for (int i = 0; i < items.size(); ++i) {
			Item item = (Item) items.elementAt(i);
			ShopItemRow row = new ShopItemRow(this.window);
			row.setItem(item);
			this.window.itemList.addItem(row);
		}

	}
}
