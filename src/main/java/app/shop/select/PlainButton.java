/*
 * Abstract toggle drawn as an image frame with an overlay supplied by the subclass on top.
 * Pressing shifts both by 1 and shows the frame's back image behind them.
 */
package app.shop.select;

import app.ui.layout.ImageWidget;
import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public abstract class PlainButton extends AbstractToggle {

    private Image frameBack;
    private ImageWidget frame;
    private Image overlay;

    public PlainButton() {
        this.frame = new ImageWidget(loadBitmap("button_rect.png", 5));
        this.frameBack = loadBitmap("button_rect_back.png", 5);
        // createOverlay runs inside this constructor, before subclass fields are initialized. If
        // it returns null, the overlay is simply left out.
        this.overlay = createOverlay();
        // The bounds are the frame's getSpan() and getY(), each reduced by 24.
        setBounds(anchorX, anchorY, frame.getSpan() - 24, frame.getY() - 24,
                align);
    }

    @Override
    public void paint(Graphics target) {
        if (isSelected()) {
            frame.setPosition(getDrawX() + 1, getDrawY() + 1, 3);
            target.drawImage(frameBack, frame.getDrawX(), frame.getDrawY(), 3);
        } else {
            frame.setPosition(getDrawX(), getDrawY(), 3);
        }
        frame.paint(target);
        if (overlay != null) {
            // The overlay uses the frame's position, so it moves with the pressed offset.
            target.drawImage(this.overlay, frame.getDrawX(), frame.getDrawY(), 3);
        }
    }

    public abstract Image createOverlay();

    @Override
    public void onDestroy() {
        if (this.frame != null) {
            this.frame.releaseResources();
        }
    }
}
