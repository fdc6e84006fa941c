/*
 * Shows a point icon and the point value with a width of icon plus value plus 10; BattlePanel
 * draws it only in stage 1, after the prestige readout.
 */
package gameui;

import app.ui.digits.PercentDigitText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

class PointPanel extends BaseView
{
    final BattlePanel owner;
    private ImageWidget pointIcon;
    private PercentDigitText pointValue;

    public PointPanel(final BattlePanel owner) {
        super();
        this.pointIcon = new ImageWidget(this.loadBitmap("icon_point.png", 6));
        this.pointValue = new PercentDigitText("0");
        this.owner = owner;
        this.setBounds(this.anchorX, this.anchorY, this.pointIcon.getSpan() + this.pointValue.getSpan() + 10, this.pointIcon.getY(), 6);
    }

    @Override
    public void paint(final Graphics graphics) {
        this.pointIcon.setPosition(this.getX(), this.getDrawY(), 6);
        // The value starts six pixels past the icon's getLeft(), level with the icon.
        this.pointValue.setPosition(this.pointIcon.getLeft() + 6, this.pointIcon.getDrawY(), 6);
        this.pointIcon.paint(graphics);
        this.pointValue.paint(graphics);
    }

    /**
     * Returns the value's getLeft(), which BattlePanel uses as the x for the point bonus label.
     */
    public int getValueWidth() {
        return this.pointValue.getLeft();
    }

    public void setValue(final int n) {
        this.pointValue.setText(String.valueOf(n));
        // Re-sets bounds only when a new value changes the width.
        if (this.pointIcon.getSpan() + this.pointValue.getSpan() + 10 != this.getSpan()) {
            this.setBounds(this.anchorX, this.anchorY, this.pointIcon.getSpan() + this.pointValue.getSpan() + 10, this.pointIcon.getY(), 6);
        }
    }
}
