/*
 * Title strip of AreaInfoDialog: a white title drawn just above a separator line.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class DialogTitleBar extends BaseView {
    final AreaInfoDialog owner;
    private ImageWidget lineImage;
    private StyledText titleLabel;

    public DialogTitleBar(AreaInfoDialog owner, String title) {
        this.lineImage = new ImageWidget(loadBitmap("line2.png", 5));

        this.owner = owner;
        this.titleLabel = new StyledText(GameUtil.FONT_24_STYLE3, title);
        this.titleLabel.setBaseColor(16777215);
        // Width comes from the line image and the height is fixed at 32. Paint draws the line on
        // the bottom edge and the title 2 above the line's top.
        this.setBounds(this.anchorX, this.anchorY, this.lineImage.getSpan(), 32, this.align);
    }

    @Override
    public void paint(Graphics g) {
        this.lineImage.setPosition(this.getDrawX(), this.getBottom(), 33);
        this.lineImage.paint(g);
        this.titleLabel.setPosition(this.lineImage.getDrawX(), this.lineImage.getTop() - 2, 33);
        this.titleLabel.paint(g);
    }
}
