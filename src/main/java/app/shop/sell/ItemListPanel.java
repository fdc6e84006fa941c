/*
 * Grid of shop item rows, with a scroll bar drawn over it whenever it has rows. A press records
 * the row under the finger, and a drag past the threshold cancels that row. A release inside the
 * same, still-pressed row plays a sound and opens a quantity dialog whose callback sends the buy
 * request. showItem removes the row for a given item when a purchase leaves it sold out or
 * missing.
 */
package app.shop.sell;

import app.game.ProgressBar;
import app.shop.select.AmountDialog;
import app.game2.GameMain;
import app.ui.layout.GridList;
import audio.SoundEffects;
import app.model.item.Item;
import platform.ui.graphics.Graphics;

class ItemListPanel extends GridList {

	final ShopWindow window;
	private ShopItemRow selectedRow;
	private ProgressBar scrollBar;

	public ItemListPanel(ShopWindow window, int width, int height) {
		super(width, height);
		this.window = window;
		this.setGapX(8);
		this.setGapY(24);
		this.scrollBar = new ProgressBar(this.getY() - 24);
	}

	private void openBuyDialog(Item item) {
		AmountDialog dialog = new AmountDialog(item, this.window.getDrawX(), this.window.getDrawY(), 368, 3);
		// The price is shown in the item's currency, money or gems.
		dialog.setLevel(item.getCurrencyType());
		// Each dialog gets its own BuyActionHandler bound to this item, so the chosen quantity is
		// sent for that item.
		dialog.setCallback(new BuyActionHandler(this.window, item));
		GameMain.switchScene(dialog);
	}

	@Override
	public void handlePress(int x, int y) {
		super.handlePress(x, y);
		if (this.isScrolling()) {
			// Taken from the press point after the base press, and only while isScrolling is true.
			// A null row is allowed, and later steps check for it.
			this.selectedRow = (ShopItemRow) this.itemAt(x, y);
			if (this.selectedRow != null) {
				this.selectedRow.setPressed(true);
			}
		}

	}

	public void showItem(Item item) {
		for (int i = 0; i < this.getCount(); ++i) {
			ShopItemRow shopItemRow = (ShopItemRow) this.getItem(i);
			// Rows are compared by identity, and only the first match is removed.
			if (shopItemRow.getItem() == item) {
				this.removeItem(shopItemRow);
				break;
			}
		}

	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		// An empty list draws no scroll bar, so firstItem is never asked for when there are no
		// rows.
		if (!this.isEmpty()) {
			this.scrollBar.setPosition(this.getLeft(), this.getDrawY(), 3);
			this.scrollBar.updateBar(this.getTop(), this.firstItem().getTop(), this.contentHeight(),
					this.getY(), this.getScrollOffset());
			this.scrollBar.paint(g);
		}

	}

	@Override
	public void handleRelease(int x, int y) {
		super.handleRelease(x, y);
		// The buy dialog opens only if the same row is still pressed and the release lands inside
		// it; otherwise the pending row is just unpressed.
		if (this.selectedRow != null && this.selectedRow.isPressed() && this.selectedRow.containsTouch(x, y)) {
			SoundEffects.playSound((byte) 4, 1);
			this.selectedRow.setPressed(false);
			this.openBuyDialog(this.selectedRow.getItem());
			this.selectedRow = null;
		} else if (this.selectedRow != null) {
			this.selectedRow.setPressed(false);
			this.selectedRow = null;
		}

	}

	@Override
	public void handleDrag(int x, int y) {
		super.handleDrag(x, y);
		// Moving past the threshold drops the pending row, so a scroll never opens a dialog.
		if (this.hasMovedPast(y) && this.selectedRow != null) {
			this.selectedRow.setPressed(false);
			this.selectedRow = null;
		}

		if (this.isScrolling()) {
			this.scrollBar.startTimer();
		}

	}
}
