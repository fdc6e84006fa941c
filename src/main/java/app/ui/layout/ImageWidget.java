package app.ui.layout;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class ImageWidget extends BaseView {
    private Image image;

    public ImageWidget(Image image) {
        this(image, 0, 0, 20);
    }

    public ImageWidget(Image image, int i, int i2) {
        // Here i and i2 are the size, not a position. The widget stays at 0,0.
        this(image, 0, 0, i, i2, 20);
    }

    public ImageWidget(Image image, int i, int i2, int i3) {
        this.image = image;
        // With a null image the bounds are never set, and paint draws nothing.
        if (image != null) {
            setBounds(i, i2, image.getWidth(), image.getHeight(), i3);
        }
    }

    public ImageWidget(Image image, int i, int i2, int i3, int i4, int i5) {
        this.image = image;
        setBounds(i, i2, i3, i4, i5);
    }

    @Override
    public void paint(Graphics graphics) {
        if (this.image != null) {
            graphics.drawImage(this.image, getDrawX(), getDrawY(), 3);
        }
    }

    public Image getImage() {
        return this.image;
    }

    @Override
    public void onDestroy() {
        // Dropping the image means later paints draw nothing.
        this.image = null;
    }
}
