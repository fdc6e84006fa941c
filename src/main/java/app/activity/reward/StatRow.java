/*
 * One row of the level-up stat list: name, old value, arrow and new value. A change text follows:
 * white for a rise, red for a fall, nothing when unchanged.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class StatRow extends BaseView {
    final LevelUpDialog owner;
    private StyledText nameLabel;
    private int oldValue;
    private int newValue;
    private Image arrowImage;

    public StatRow(LevelUpDialog owner, String name, int oldValue, int newValue) {
        this.owner = owner;
        // Width comes from the owning dialog's span, so the dialog's bounds must be set before any
        // row is built.
        this.setBounds(this.anchorX, this.anchorY, owner.getSpan(), 32, this.align);
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.arrowImage = loadBitmap("arrow.png", 5);
        this.nameLabel = new StyledText(GameUtil.FONT_20_STYLE3, name);
        this.nameLabel.setBaseColor(16777215);
    }

    @Override
    public void paint(Graphics g) {
        this.nameLabel.setPosition(this.getX() + 128, this.getDrawY(), 6);
        this.nameLabel.paint(g);
        g.setFont(GameUtil.FONT_20_STYLE3);
        g.setColor(16777215);

        // Values are drawn 56 and 136 from the name's draw x, with the arrow at 104. The text is
        // raised half a font height to center on the row.
        g.drawString(String.valueOf(this.oldValue), this.nameLabel.getDrawX() + 56, this.getDrawY() - (GameUtil.FONT_20_STYLE3.getHeight() >> 1), 20);

        g.drawImage(this.arrowImage, this.nameLabel.getDrawX() + 104, this.getDrawY(), 6);
        g.drawString(String.valueOf(this.newValue), this.nameLabel.getDrawX() + 136, this.getDrawY() - (GameUtil.FONT_20_STYLE3.getHeight() >> 1), 20);

        g.setFont(GameUtil.FONT_20_ITALIC);
        // For example, 10 to 7 gives -3 and the fall text prints it with its minus sign, while 10
        // to 12 gives the rise text with 2.
        int diff = this.newValue - this.oldValue;
        if (diff > 0) {
            g.setColor(16777215);
            g.drawString("上升  " + diff, this.getLeft() - 256, this.getDrawY() - (GameUtil.FONT_20_ITALIC.getHeight() >> 1), 20);
        } else if (diff < 0) {
            g.setColor(16711680);
            g.drawString("下降  " + diff, this.getLeft() - 256, this.getDrawY() - (GameUtil.FONT_20_ITALIC.getHeight() >> 1), 20);
        }

        // The font is restored to the canvas default for later drawing.
        g.setFont(GameCanvas.font);
    }
}
