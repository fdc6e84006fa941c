/*
 * Small badge that draws a fixed icon bitmap next to a skill level in digit glyphs, sized to fit
 * both with a 2-pixel gap.
 */
package app.ui.skilltree;

import app.ui.digits.DigitText;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class SkillLevelBadge extends BaseView
{
    private Image icon;
    private DigitText valueLabel;
    final SkillCard owner;
    public SkillLevelBadge(final SkillCard owner, final int level) {
        this.icon = this.loadBitmap("no1.png", 8);
        this.owner = owner;
        this.valueLabel = new DigitText(String.valueOf(level));
        this.setBounds(this.anchorX, this.anchorY, this.icon.getWidth() + this.valueLabel.getSpan() + 2, this.icon.getHeight(), this.align);
    }

    @Override
    public void paint(final Graphics graphics) {
        // Icon and digits share the badge's bottom edge; the icon is placed at the badge's x and
        // the digits at its left edge.
        graphics.drawImage(this.icon, this.getX(), this.getBottom(), 36);
        this.valueLabel.setPosition(this.getLeft(), this.getBottom(), 40);
        this.valueLabel.paint(graphics);
    }

    @Override
    public void onDestroy() {
        if (this.valueLabel != null) {
            this.valueLabel.releaseResources();
        }
    }
}
