/*
 * Draws a one-line "背包满了！" (bag is full) notice: a thumbtack image followed by white text, sized
 * once in the constructor and positioned afresh on every paint.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class BagFullPanel extends BaseView {
    final BackpackWindow owner;
    private ImageWidget thumbtack = new ImageWidget(loadBitmap("thumbtack.png", 6));
    private StyledText label = new StyledText(GameUtil.FONT_28_STYLE3, "背包满了！");

    public BagFullPanel(BackpackWindow backpackWindow) {
        super();
        this.owner = backpackWindow;
        this.label.setBaseColor(16777215);
        // Width is the text span plus the thumbtack span plus 16 pixels of spacing; height comes
        // from the label's getY().
        setBounds(this.anchorX, this.anchorY, this.label.getSpan() + (this.thumbtack.getSpan() + 16), this.label.getY(), this.align);
    }

    @Override
    public void paint(Graphics dc) {
        // The thumbtack sits 4 pixels below the panel's draw y so that it lines up with the text
        // beside it.
        this.thumbtack.setPosition(getX(), getDrawY() + 4, 36);
        this.thumbtack.paint(dc);
        this.label.setPosition(getLeft(), getDrawY(), 10);
        this.label.paint(dc);
    }
}
