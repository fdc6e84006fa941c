/*
 * Draws a title over a strip background; until setTitle is called, only the strip shows. Each
 * setTitle call builds a new white label, given the strip's span less 48 pixels as its width and
 * placed 32 pixels along from the strip's getX at the strip's vertical draw position.
 */
package app.ui.skilltree;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

public class TitleStrip extends BaseView {
    private StyledText titleLabel;
    private ImageWidget background = new ImageWidget(this.loadBitmap("strip4.png", 5));

    public TitleStrip() {
        this.setBounds(super.anchorX, super.anchorY, this.background.getSpan(), this.background.getY(), super.align);
    }

    public void setTitle(String title) {
        this.titleLabel = new StyledText(GameUtil.FONT_20, title, this.background.getSpan() - 48, 4);
        this.titleLabel.setBaseColor(16777215);
    }

    @Override
    public void paint(Graphics g) {
        this.background.setPosition(this.getDrawX(), this.getDrawY(), 3);
        this.background.paint(g);
        if(this.titleLabel != null) {
            this.titleLabel.setPosition(this.background.getX() + 32, this.background.getDrawY(), 6);
            this.titleLabel.paint(g);
        }

    }

    @Override
    public void onDestroy() {
        // Only the background is released; the title label is not released here.
        this.background.releaseResources();
    }
}
