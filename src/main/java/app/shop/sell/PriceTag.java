/*
 * Draws a money icon followed by a price number, placed under a product cell. The tag has no real
 * width until setPrice runs, and paint draws nothing until then.
 */
package app.shop.sell;

import app.ui.digits.LargeDecimalText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;

class PriceTag extends BaseView {
    private Image moneyIcon;
    private LargeDecimalText priceText;
    final ProductCell cell;

    public PriceTag(final ProductCell cell) {
        this.moneyIcon = this.loadBitmap("icon_money.png", 6);
        this.cell = cell;
        // Starts with zero width and a height of 24. setPrice widens the bounds to fit the icon
        // and the text.
        this.setBounds(this.anchorX, this.anchorY, 0, 24, this.align);
    }

    public void setPrice(final int priceValue) {
        this.priceText = new LargeDecimalText(String.valueOf(priceValue));
        // Width is the icon width plus a 4-pixel gap plus the text span. For example, a 20-pixel
        // icon and a 30-pixel number give 54.
        this.setBounds(this.anchorX, this.anchorY, this.moneyIcon.getWidth() + 4 + this.priceText.getSpan(), this.getY(), this.align);
    }

    @Override
    public void paint(final Graphics g) {
        if (this.priceText != null) {
            g.drawImage(this.moneyIcon, this.getX(), this.getDrawY(), 6);
            this.priceText.setPosition(this.getLeft(), this.getDrawY(), 10);
            this.priceText.paint(g);
        }
    }

    @Override
    protected void onDestroy() {
        if (this.priceText != null) {
            // The icon is not released here; only the text built by setPrice is.
            this.priceText.releaseResources();
        }
    }
}
