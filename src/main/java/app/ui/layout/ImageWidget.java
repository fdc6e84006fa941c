/*
 * A view that draws one image at its own position, using the image's size or a given size as its
 * bounds. Destroying it drops the image so that later paints draw nothing.
 */
package app.ui.layout;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class ImageWidget extends BaseView {
    private Image image;

    public ImageWidget(Image image) {
        this(image, 0, 0, 20);
    }

    public ImageWidget(Image image, int width, int height) {
        // Here width and height are the size, not a position. The widget stays at 0,0.
        this(image, 0, 0, width, height, 20);
    }

    public ImageWidget(Image image, int x, int y, int anchor) {
        this.image = image;
        // With a null image setBounds is never called, so the bounds keep their defaults.
        if (image != null) {
            setBounds(x, y, image.getWidth(), image.getHeight(), anchor);
        }
    }

    public ImageWidget(Image image, int x, int y, int width, int height, int anchor) {
        this.image = image;
        setBounds(x, y, width, height, anchor);
    }

    @Override
    public void paint(Graphics graphics) {
        if (this.image != null) {
            // Drawn with anchor 3 at the draw position.
            graphics.drawImage(this.image, getDrawX(), getDrawY(), 3);
        }
    }

    public Image getImage() {
        return this.image;
    }

    @Override
    public void onDestroy() {
        // paint checks for null, so a destroyed widget draws nothing.
        this.image = null;
    }
}
