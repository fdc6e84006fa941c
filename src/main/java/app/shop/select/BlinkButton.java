/*
 * Draws a toggle button over an image frame, with an optional icon on top, and runs an Action when
 * activated. While highlighted, its back image pulses in transparency. Each paint call moves the
 * pulse one step, so the blink speed follows the frame rate. setHighlighted starts and stops the
 * pulse, and isSelected from the base class decides the pressed offset.
 */
package app.shop.select;

import android.graphics.Paint;
import game.command.Action;
import app.ui.layout.ImageWidget;
import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class BlinkButton extends AbstractToggle {

    private boolean active;
    private Image faceBack;
    private Image icon;
    private ImageWidget face;
    /**
     * Current alpha of the pulsing back image; it moves by 5 per paint between 50 and 255.
     */
    private short alpha = 255;
    /**
     * False while alpha is falling, true while it is rising.
     */
    private boolean fadingOut;
    private Action listener;

    public BlinkButton() {
        this(null);
    }

    public BlinkButton(Image background) {
        this.icon = background;
        this.face = new ImageWidget(loadBitmap("button_rect.png", 5));
        this.faceBack = loadBitmap("button_rect_back.png", 5);
        // The size comes from the face's getSpan() and getY(), each reduced by 24.
        setBounds(anchorX, anchorY, face.getSpan() - 24,
                face.getY() - 24, align);
    }

    private void drawFaded(Graphics target, int alpha, Image image,
                           int x, int y, int anchor) {
        // The Paint is shared with the graphics target, so its alpha is set back to 255 after the
        // draw; otherwise every later image would also be faded.
        final Paint painter = target.getPaint();
        painter.setAlpha(alpha);
        target.drawImage(image, x, y, anchor);
        painter.setAlpha(255);
    }

    public void setListener(Action listener) {
        this.listener = listener;
    }

    @Override
    public void paint(Graphics target) {
        if (this.active) {
            // pulse the back image's alpha between 50 and 255
            this.drawFaded(target, this.alpha, this.faceBack, getDrawX(), getDrawY(), 3);
            // Starting at 255, 41 paints bring alpha to exactly 50. The next paint only flips
            // fadingOut, and 41 more paints bring it back to 255.
            if (!this.fadingOut) {
                if (this.alpha > 50) {
                    this.alpha -= 5;
                } else {
                    this.fadingOut = true;
                }
            } else if (this.alpha < 255) {
                this.alpha += 5;
            } else {
                this.fadingOut = false;
            }
        }
        // The pressed state shifts the face by 3 instead of 2 and shows the back image at full
        // opacity beneath it.
        if (isSelected()) {
            this.face.setPosition(getDrawX() + 3, getDrawY() + 3, 3);
            target.drawImage(this.faceBack, getDrawX() + 3, getDrawY() + 3, 3);
        } else {
            this.face.setPosition(getDrawX() + 2, getDrawY() + 2, 3);
        }
        this.face.paint(target);
        if (this.icon != null) {
            target.drawImage(this.icon, this.face.getDrawX(), this.face.getDrawY(), 3);
        }
    }

    public void setIcon(Image image) {
        this.icon = image;
    }

    public void setHighlighted(boolean flag) {
        this.active = flag;
    }

    @Override
    public void activate() {
        // Does nothing until setListener has supplied an action.
        if (this.listener != null) {
            this.listener.execute();
        }
    }

    @Override
    public void onDestroy() {
        if (this.face != null) {
            this.face.releaseResources();
        }
    }
}
