/*
 * Draws a price as a currency icon plus an amount. When setPrice gets a second, different amount,
 * both lines are drawn, the second on top and struck through. Nothing is painted until the first
 * setPrice call.
 */
package app.shop.net;

import app.ui.digits.LargeDecimalAltText;
import app.ui.digits.LargeDecimalText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

class PriceLabel extends BaseView {
    final RechargeRow row;

    private LargeDecimalText priceText;
    private LargeDecimalAltText discountText;
    private ImageWidget rmbIcon = new ImageWidget(loadBitmap("rmb.png", 8));

    public PriceLabel(RechargeRow row) {
        this.row = row;
        // The label starts with zero width and a height of 32 until setPrice sizes it.
        setBounds(anchorX, anchorY, 0, 32, align);
    }

    // amounts are in cents and shown with two decimals
    public void setPrice(int price, int discount) {
        // Cents become a whole part and a two-digit remainder. For example, 1234 gives "12.34" and
        // 1205 gives "12.05". 1200 gives "12.00", because a remainder of 0 fails the > 9 test and
        // gets a "0" prefix.
        System.out.println(new StringBuilder().append(price / 100).append(".").append((price % 100 > 9) ? String.valueOf(price % 100) : "0" + price % 100).toString());
        priceText = new LargeDecimalText(new StringBuilder().append(price / 100).append(".").append((price % 100 > 9) ? String.valueOf(price % 100) : "0" + price % 100).toString());
        // When the two amounts match, discountText is left untouched. On a fresh label it stays
        // null, and paint uses the single-line layout.
        if (price != discount) {
            discountText = new LargeDecimalAltText(new StringBuilder().append(discount / 100).append(".").append((discount % 100 > 9) ? String.valueOf(discount % 100) : "0" + discount % 100).toString());
        }
        // The width covers the icon, a 4-pixel gap and the main price text. The second amount does
        // not count toward it.
        setBounds(anchorX, anchorY, 4 + rmbIcon.getSpan() + priceText.getSpan(), getY(), align);
    }

    @Override
    public void paint(Graphics g) {
        if (priceText != null) {
            rmbIcon.setPosition(getX(), getDrawY(), 6);
            rmbIcon.paint(g);
            if (discountText != null) {
                priceText.setPosition(getLeft(), getBottom(), 40);
                priceText.paint(g);

                discountText.setPosition(getLeft(), getTop(), 24);
                discountText.paint(g);

                g.setColor(0x00CCCCCC);

                // strike through the original price
                g.drawLine(discountText.getX() - 4, discountText.getDrawY() - 2, discountText.getLeft() + 4,
                        discountText.getDrawY() + 2);
            } else {
                priceText.setPosition(getLeft(), getDrawY(), 10);
                priceText.paint(g);
            }
        }

    }

    @Override
    protected void onDestroy() {
        if (priceText != null) {
            priceText.releaseResources();
        }
    }
}
