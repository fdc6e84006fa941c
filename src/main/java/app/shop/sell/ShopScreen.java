/*
 * Alternate shop view that lays out a title, a category list, a product grid and a button bar. It
 * becomes visible once its holder's refresh task reports loaded. A press goes to whichever child
 * contains it, drags go to both lists, and releases go to all three children. reset clears the
 * loaded flag, shows the owner's overlay and builds a fresh holder.
 */
package app.shop.sell;

import app.shop.select.ToggleGrid;
import app.ui.contract.Widget;
import app.ui.layout.BaseView;
import app.ui.shop.EntityPool;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class ShopScreen extends BaseView implements Widget {

	EntityPool pool;
	BatchSellResultHandler dataHolder;
	private boolean loaded;
	ShopScene owner;
	private Image titleImage;
	private ProductListRefresher leftList;
	ProductGrid rightList;
	ShopViewHolder inventory;
	ToggleGrid goldBar;
	MultiSelectButton buttonListener;
	SellAllButton dialogHandler;

	public ShopScreen(ShopScene owner, int anchorX, int anchorY, int width, int height, int align) {
		this.setBounds(anchorX, anchorY, width, height, align);
		this.owner = owner;
		this.titleImage = this.loadBitmap("screen_title_shop_larger.png", 5);
		this.leftList = new ProductListRefresher(this, this.getX(), this.getTop() + 112, 260, 320, 20);
		// The grid is positioned from the left list's left edge, so the list has to be built
		// first.
		this.rightList = new ProductGrid(this, this.leftList.getLeft(), this.getTop() + 112, 680, 328, 20);
		this.inventory = new ShopViewHolder(this);
		this.goldBar = new ToggleGrid();
		this.buttonListener = new MultiSelectButton(this);
		this.dialogHandler = new SellAllButton(this);
		// Only the multi-select button is added to the bar; the sell-all handler is kept in its
		// field.
		this.goldBar.add(this.buttonListener);
	}

	void applyInventory(ShopViewHolder inventory) {
		// Counts come from the holder's refresh task, and then the list makes sure one entry is
		// selected.
		this.leftList.updateCounts(inventory.refreshTask);
		this.leftList.ensureSelection();
	}

	private void updateLoaded() {
		// Once set, loaded stays true until reset; a null holder or an unfinished task leaves it
		// false.
		if (this.loaded || this.inventory == null || inventory.refreshTask.isLoaded() != true) {
			return;
		}

		this.loaded = true;
	}

	@Override
	public void handlePress(int x, int y) {
		// Regions are checked in order, so where they overlap the left list takes the press.
		if (this.leftList.containsTouch(x, y)) {
			this.leftList.handlePress(x, y);
		} else if (this.rightList.containsTouch(x, y)) {
			this.rightList.handlePress(x, y);
		} else if (this.goldBar.containsTouch(x, y)) {
			this.goldBar.handlePress(x, y);
		}

	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(this.titleImage, this.getX() + 128, this.getTop() + 54, 3);
		this.goldBar.setPosition(this.getLeft() - 16, this.getTop() + 96, 40);
		this.goldBar.paint(g);
		this.leftList.paint(g);
		this.rightList.paint(g);
		// Loaded is polled on every paint, so visibility changes at the first paint after the task
		// finishes.
		this.updateLoaded();
	}

	@Override
	public void handleDrag(int x, int y) {
		this.leftList.handleDrag(x, y);
		this.rightList.handleDrag(x, y);
	}

	@Override
	public void handleRelease(int x, int y) {
		this.leftList.handleRelease(x, y);
		this.rightList.handleRelease(x, y);
		this.goldBar.handleRelease(x, y);
	}

	@Override
	public boolean isVisible() {
		return this.loaded;
	}

	/**
	 * Clearing loaded hides the view until the new holder's task completes.
	 */
	public void reset() {
		this.loaded = false;
		this.owner.showOverlay();
		this.inventory = new ShopViewHolder(this);
	}

	@Override
	protected void onDestroy() {
		if (this.leftList != null) {
			this.leftList.releaseResources();
		}

		if (this.rightList != null) {
			this.rightList.releaseResources();
		}

		if (this.goldBar != null) {
			this.goldBar.releaseResources();
		}

	}
}
