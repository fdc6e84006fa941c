/*
 * Draws a price as a coin icon followed by large digits. setValue rebuilds the digits and widens
 * the bounds to fit them; until it is called, nothing is painted.
 */
package app.shop.sell;

import app.ui.digits.LargeDecimalText;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class PriceLabel extends BaseView {

	final ShopItemRow row;
	private Image coinIcon;
	private LargeDecimalText valueText;

	public PriceLabel(ShopItemRow row) {
		this.coinIcon = this.loadBitmap("icon_money.png", 6);
		this.row = row;
		// Starts at zero width and 24 high, since no value is known yet.
		this.setBounds(this.anchorX, this.anchorY, 0, 24, this.align);
	}

	public void setValue(int value) {
		this.valueText = new LargeDecimalText(String.valueOf(value));
		// The width is the icon width plus a 4-pixel gap plus the digit span; for example, a
		// 20-pixel icon and a 36-pixel span give 60.
		this.setBounds(this.anchorX, this.anchorY, this.coinIcon.getWidth() + 4 + this.valueText.getSpan(),
				this.getY(), this.align);
	}

	@Override
	public void paint(Graphics g) {
		if (this.valueText != null) {
			g.drawImage(this.coinIcon, this.getX(), this.getDrawY(), 6);
			this.valueText.setPosition(this.getLeft(), this.getDrawY(), 10);
			this.valueText.paint(g);
		}

	}

	@Override
	protected void onDestroy() {
		// The digit text exists only after setValue, hence the null check.
		if (this.valueText != null) {
			this.valueText.releaseResources();
		}

	}
}
