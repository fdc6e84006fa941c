/*
 * Shows one image drawn through GameCanvas.textBundle with a stored mode, sizing its bounds to
 * match that mode.
 */
package app.ui.widget.icon;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import engine.GameCanvas;
import app.ui.layout.BaseView;

public class IconImage extends BaseView {
    private Image image;
    private int mode;

    public IconImage(Image image, int mode, int anchorX, int anchorY, int align) {
        // The image's size is read at once below, so a null image fails during construction.
        this.image = image;
        this.mode = mode;
        // Modes 2 and 8 swap width and height
        if (mode == 2 || mode == 8) {
            setBounds(anchorX, anchorY, this.image.getHeight(), this.image.getWidth(), align);
        } else {
            setBounds(anchorX, anchorY, this.image.getWidth(), this.image.getHeight(), align);
        }
    }

    @Override
    public void paint(Graphics g) {
        // The mode chosen at construction is passed on each draw, so the drawn image agrees with
        // the bounds set above.
        GameCanvas.textBundle.draw(g, this.image, getX(), getTop(), this.mode);
    }
}
