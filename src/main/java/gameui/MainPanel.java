/*
 * Draws the entry button shown before a match starts: a FrameBar with an animated red icon, the
 * "wordchang.png" image and a blinking text label. The span is the three parts plus 10 and the bar
 * is 5 narrower. GameView sets highlighted on press and clears it on release to nudge the bar.
 */
package gameui;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

public class MainPanel extends BaseView
{
    private boolean highlighted;
    private byte frameCounter;
    /**
     * Starts false, so the label stays hidden for the first ten paints.
     */
    private boolean blink;
    private RedIconAnimator redIcon;
    private ImageWidget wordImage;
    private StyledText label;
    private FrameBar bar;


    public MainPanel() {
        super();
        this.redIcon = new RedIconAnimator();
        this.wordImage = new ImageWidget(loadBitmap("wordchang.png", 9));
        this.label = new StyledText(GameUtil.FONT_16, "\uff08\u5355\u51fb\u6b64\u5904\u53c2\u8d5b\uff09");
        this.label.setBaseColor(13421772);
        final int n = this.redIcon.getSpan() + this.wordImage.getSpan() + this.label.getSpan() + 10;
        this.setBounds(this.anchorX, this.anchorY, n, (this.bar = new FrameBar(n - 5)).getY(), this.align);
    }

    @Override
    public void paint(final Graphics graphics) {
        if (this.highlighted) {
            // A highlighted bar is drawn one pixel lower and further right.
            this.bar.setPosition(this.getX() + 24, this.getDrawY() + 1, 6);
        }
        else {
            this.bar.setPosition(this.getX() + 23, this.getDrawY(), 6);
        }
        this.redIcon.setPosition(this.getX(), this.bar.getDrawY() - 8, 6);
        this.wordImage.setPosition(this.redIcon.getLeft() + 13, this.bar.getDrawY() + 1, 6);
        this.label.setPosition(this.wordImage.getLeft() + 3, this.bar.getDrawY() + 1, 6);
        this.bar.paint(graphics);
        this.redIcon.paint(graphics);
        this.wordImage.paint(graphics);
        ++this.frameCounter;
        // Every tenth paint flips the label and restarts the count, so the label shows for ten
        // paints and hides for ten.
        if (this.frameCounter % 10 == 0) {
            this.blink = !this.blink;
            this.frameCounter = 0;
        }
        if (this.blink) {
            this.label.paint(graphics);
        }
    }

    public void setHighlighted(final boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }
}
