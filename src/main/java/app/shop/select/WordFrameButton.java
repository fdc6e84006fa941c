/*
 * Abstract toggle laid out like PlainButton but framed by frame_button1.png. An image from the
 * subclass is drawn over the frame, and pressing shifts both by 1 with the light frame image shown
 * behind them.
 */
package app.shop.select;

import app.ui.layout.ImageWidget;
import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public abstract class WordFrameButton extends AbstractToggle {

    private Image lightFrame;
    private ImageWidget frame;
    private Image highlight;

    public WordFrameButton() {
        frame = new ImageWidget(loadBitmap("frame_button1.png", 5));
        lightFrame = loadBitmap("frame_button1_light.png", 5);
        // Called from this constructor before subclass fields are set. A null result just skips
        // the highlight.
        highlight = this.createLightImage();
        // The bounds are the frame's getSpan() and getY(), each reduced by 24.
        setBounds(anchorX, anchorY, frame.getSpan() - 24,
                frame.getY() - 24, align);
    }

    public abstract Image createLightImage();

    @Override
    public void paint(Graphics target) {
        if (isSelected()) {
            frame.setPosition(getDrawX() + 1, getDrawY() + 1, 3);
            target.drawImage(lightFrame, frame.getDrawX(), frame.getDrawY(), 3);
        } else {
            frame.setPosition(getDrawX(), getDrawY(), 3);
        }
        frame.paint(target);
        if (highlight != null) {
            target.drawImage(this.highlight, frame.getDrawX(), frame.getDrawY(), 3);
        }
    }

    @Override
    public void onDestroy() {
        if (this.frame != null) {
            // Only the frame widget is released here.
            frame.releaseResources();
        }
    }

}
