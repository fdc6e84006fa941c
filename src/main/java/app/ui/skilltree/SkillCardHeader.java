/*
 * Title strip of a skill card: a background bitmap with a text label whose color depends on
 * whether the skill is active. setHighlight can switch the label to a third color while the card
 * is selected.
 */
package app.ui.skilltree;

import app.ui.shop.StyledText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;

class SkillCardHeader extends BaseView
{
    private ImageWidget background;
    private StyledText label;
    private int textColor;
    final SkillCard owner;
    public SkillCardHeader(final SkillCard owner, final String title, final boolean active) {
        this.textColor = 8750469;
        this.background = new ImageWidget(this.loadBitmap("strip5.png", 5));
        this.owner = owner;
        this.label = new StyledText(Font.getFont(0, 2, 24), title);
        if (active) {
            this.textColor = 16777215;
        }
        else {
            this.textColor = 8750469;
        }
        this.label.setBaseColor(this.textColor);
        // The header takes its size from the background widget.
        this.setBounds(this.anchorX, this.anchorY, this.background.getSpan(), this.background.getY(), this.align);
    }

    @Override
    public void paint(final Graphics graphics) {
        this.background.setPosition(this.getDrawX(), this.getDrawY(), 3);
        this.background.paint(graphics);
        // The label is drawn 64 pixels left of the background's draw x, on the same vertical line.
        this.label.setPosition(this.background.getDrawX() - 64, this.background.getDrawY(), 6);
        this.label.paint(graphics);
    }

    public void setHighlight(final boolean highlighted) {
        // Turning the highlight off returns the label to the color chosen at construction.
        this.label.setBaseColor(highlighted ? 16763955 : this.textColor);
    }

    @Override
    public void onDestroy() {
        if (this.background != null) {
            this.background.releaseResources();
        }
    }
}
