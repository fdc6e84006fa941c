/*
 * Shows the prestige icon and value, adding a divider and wider padding when the owner is in stage
 * 1, where the point readout follows. Both the width and the divider read the owner's stage at the
 * time they run, so the stage has to be set before a value arrives.
 */
package gameui;

import app.ui.digits.PercentDigitText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

class PrestigePanel extends BaseView
{
    final BattlePanel owner;
    private ImageWidget prestigeIcon;
    private PercentDigitText prestigeValue;
    private ImageWidget divider;

    public PrestigePanel(final BattlePanel owner) {
        super();
        this.prestigeIcon = new ImageWidget(this.loadBitmap("prestige.png", 9));
        this.prestigeValue = new PercentDigitText("0");
        this.divider = new ImageWidget(this.loadBitmap("fenline.png", 9));
        this.owner = owner;
        this.setBounds(this.anchorX, this.anchorY, this.prestigeIcon.getSpan() + this.prestigeValue.getSpan() + 30, this.prestigeIcon.getY(), 6);
    }

    @Override
    public void paint(final Graphics graphics) {
        this.prestigeIcon.setPosition(this.getX(), this.getDrawY(), 6);
        // The value starts six pixels past the icon's getLeft(), level with the icon.
        this.prestigeValue.setPosition(this.prestigeIcon.getLeft() + 6, this.prestigeIcon.getDrawY(), 6);
        this.prestigeIcon.paint(graphics);
        this.prestigeValue.paint(graphics);
        // In stage 0 this is the last readout and gets no divider.
        if (this.owner.stage == 1) {
            // Centres the divider in the gap between the value's getLeft() and the panel's
            // getLeft(), two pixels up.
            this.divider.setPosition(this.prestigeValue.getLeft() + (this.getLeft() - this.prestigeValue.getLeft() >> 1), this.getDrawY() - 2, 6);
            this.divider.paint(graphics);
        }
    }

    public int getValueWidth() {
        return this.prestigeValue.getLeft();
    }

    public void setPrestigeValue(final int n) {
        this.prestigeValue.setText(String.valueOf(n));
        // Padding is 10 in stage 0 and 30 in stage 1 to leave room for the divider; any other
        // stage leaves the bounds as they are.
        if (this.owner.stage == 0) {
            if (this.prestigeIcon.getSpan() + this.prestigeValue.getSpan() + 10 != this.getSpan()) {
                this.setBounds(this.anchorX, this.anchorY, this.prestigeIcon.getSpan() + this.prestigeValue.getSpan() + 10, this.prestigeIcon.getY(), 6);
            }
        }
        else if (this.owner.stage == 1 && this.prestigeIcon.getSpan() + this.prestigeValue.getSpan() + 30 != this.getSpan()) {
            this.setBounds(this.anchorX, this.anchorY, this.prestigeIcon.getSpan() + this.prestigeValue.getSpan() + 30, this.prestigeIcon.getY(), 6);
        }
    }
}
