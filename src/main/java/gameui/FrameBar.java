/*
 * Draws a horizontal frame from a left cap, a middle image stretched to fill and a right cap, with
 * a total span n and the left cap's height.
 */
package gameui;

import app.ui.layout.BaseView;
import app.ui.layout.StretchedImageView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class FrameBar extends BaseView
{
    private Image leftFrame;
    private Image rightFrame;
    private Image midFrame;
    private StretchedImageView fill;

    public FrameBar(final int n) {
        super();
        this.leftFrame = this.loadBitmap("leftframe.png", 9);
        this.rightFrame = this.loadBitmap("rightframe.png", 9);
        this.midFrame = this.loadBitmap("midframe.png", 9);
        // The middle takes the total minus both caps; for example n 205 with caps 10 and 12 wide
        // gives 183.
        this.fill = new StretchedImageView(this.midFrame, n - this.leftFrame.getWidth() - this.rightFrame.getWidth());
        this.setBounds(this.anchorX, this.anchorY, n, this.leftFrame.getHeight(), this.align);
    }

    @Override
    public void paint(final Graphics graphics) {
        graphics.drawImage(this.leftFrame, this.getX(), this.getTop(), 20);
        this.fill.setPosition(this.getX() + this.leftFrame.getWidth(), this.getTop(), 20);
        this.fill.paint(graphics);
        // The right cap starts where the stretched middle ends.
        graphics.drawImage(this.rightFrame, this.fill.getLeft(), this.getTop(), 20);
    }

    public void resize(final int n) {
        // Zero, negative or unchanged widths are ignored; otherwise the old middle is released
        // before the new one replaces it.
        if (n > 0 && n != this.getSpan()) {
            this.fill.releaseResources();
            this.fill = new StretchedImageView(this.midFrame, n - this.leftFrame.getWidth() - this.rightFrame.getWidth());
            this.setBounds(this.anchorX, this.anchorY, n, this.leftFrame.getHeight(), this.align);
        }
    }
}
