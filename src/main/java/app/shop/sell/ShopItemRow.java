/*
 * One grid cell showing an item slot with its base price centred beneath it. Pressed state is
 * delegated to the slot, so press feedback and the list's hit logic share one flag. getItem reads
 * the item back from the slot.
 */
package app.shop.sell;

import app.ui.itemslot.ItemSlot;
import app.ui.cell.Cell;
import app.model.item.Item;
import platform.ui.graphics.Graphics;

class ShopItemRow extends Cell {

	final ShopWindow window;
	private ItemSlot itemView;
	private PriceLabel priceLabel;

	public ShopItemRow(ShopWindow window) {
		this.itemView = new ItemSlot();
		this.priceLabel = new PriceLabel(this);
		this.window = window;
		// The height is the slot height plus an 8-pixel gap plus the label's 24; for example, an
		// 80-pixel slot gives 112.
		this.setBounds(this.anchorX, this.anchorY, this.itemView.getSpan(),
				this.itemView.getY() + 8 + this.priceLabel.getY(), this.align);
	}

	public void setItem(Item item) {
		this.itemView.setItem(item);
		this.priceLabel.setValue(item.getBasePrice());
	}

	@Override
	public void paint(Graphics g) {
		this.itemView.setPosition(this.getDrawX(), this.getTop(), 17);
		this.itemView.paint(g);
		// The label is placed from the slot's drawn position each frame, 8 pixels below its
		// bottom, so it always follows the slot.
		this.priceLabel.setPosition(this.itemView.getDrawX(), this.itemView.getBottom() + 8, 17);
		this.priceLabel.paint(g);
	}

	@Override
	public void setPressed(boolean pressed) {
		this.itemView.setPressed(pressed);
	}

	@Override
	public boolean isPressed() {
		return this.itemView.isPressed();
	}

	public Item getItem() {
		return this.itemView.getItem();
	}

	@Override
	protected void onDestroy() {
		if (this.itemView != null) {
			this.itemView.releaseResources();
		}

		if (this.priceLabel != null) {
			this.priceLabel.releaseResources();
		}

	}
}
