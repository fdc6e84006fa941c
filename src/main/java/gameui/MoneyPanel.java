/*
 * Shows a money icon, the money value and a divider line, with a width of icon plus value plus 30;
 * BattlePanel reads getValueWidth to place the rising bonus label.
 */
package gameui;

import app.ui.digits.PercentDigitText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

class MoneyPanel extends BaseView
{
    final BattlePanel owner;
    private ImageWidget moneyIcon;
    private PercentDigitText moneyValue;
    private ImageWidget divider;

    public MoneyPanel(final BattlePanel owner) {
        super();
        this.moneyIcon = new ImageWidget(this.loadBitmap("icon_money.png", 6));
        this.moneyValue = new PercentDigitText("0");
        this.divider = new ImageWidget(this.loadBitmap("fenline.png", 9));
        this.owner = owner;
        this.setBounds(this.anchorX, this.anchorY, this.moneyIcon.getSpan() + this.moneyValue.getSpan() + 30, this.moneyIcon.getY(), 20);
    }

    @Override
    public void paint(final Graphics graphics) {
        this.moneyIcon.setPosition(this.getX(), this.getDrawY(), 6);
        // The value starts six pixels past the icon's getLeft(), level with the icon.
        this.moneyValue.setPosition(this.moneyIcon.getLeft() + 6, this.moneyIcon.getDrawY(), 6);
        this.moneyIcon.paint(graphics);
        this.moneyValue.paint(graphics);
        // The divider sits midway in the gap between the value's getLeft() and the panel's
        // getLeft(), two pixels up; for example 80 and 110 give 80 + (30 >> 1) = 95.
        this.divider.setPosition(this.moneyValue.getLeft() + (this.getLeft() - this.moneyValue.getLeft() >> 1), this.getDrawY() - 2, 6);
        this.divider.paint(graphics);
    }

    public int getValueWidth() {
        return this.moneyValue.getLeft();
    }

    public void setMoneyValue(final int n) {
        this.moneyValue.setText(String.valueOf(n));
        if (this.moneyIcon.getSpan() + this.moneyValue.getSpan() + 30 != this.getSpan()) {
            // Re-sets bounds only when new digits change the width, using anchor 6 where the
            // constructor used 20.
            this.setBounds(this.anchorX, this.anchorY, this.moneyIcon.getSpan() + this.moneyValue.getSpan() + 30, this.moneyIcon.getY(), 6);
        }
    }
}
