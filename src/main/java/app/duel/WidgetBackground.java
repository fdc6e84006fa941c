/*
 * Toggle panel behind each action button, sized to d_rect1.png. Its selected state, set from
 * ClickableWidget, marks a pressed button and switches how the panel is drawn.
 */
package app.duel;

import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class WidgetBackground extends AbstractToggle {
    public WidgetBackground(int displayX, int displayY, int anchor) {
        this.frontImage = loadBitmap("d_rect1.png", 35);
        this.backImage = loadBitmap("d_rect2.png", 35);
        this.setBounds(displayX, displayY, frontImage.getWidth(), frontImage.getHeight(), anchor);
    }

    @Override
    public void paint(Graphics g) {
        // The back image is always drawn; the front image is added over it only while the panel is
        // selected.
        if (isSelected()) {
            g.drawImage(this.backImage, this.getDrawX(), this.getDrawY(), 3);
            g.drawImage(this.frontImage, this.getDrawX(), this.getDrawY(), 3);
        } else {
            g.drawImage(this.backImage, this.getDrawX(), this.getDrawY(), 3);
        }
    }

    /**
     * Does nothing; selection is driven from ClickableWidget through setSelected instead.
     */
    @Override
    public void activate() {
    }

    @Override
    public void onDestroy() {
        // Drops the image references so nothing here is drawn afterward.
        this.frontImage = null;
        this.backImage = null;
    }

    private Image frontImage;
    private Image backImage;
}
