package app.ui.layout;

import u.a.b.e_2;
import u.a.b.f_2;

public class ImageWidget extends BaseView {
    private f_2 image;

    public ImageWidget(f_2 image) {
        this(image, 0, 0, 20);
    }

    public ImageWidget(f_2 image, int i, int i2) {
        // Here i and i2 are the size, not a position. The widget stays at 0,0.
        this(image, 0, 0, i, i2, 20);
    }

    public ImageWidget(f_2 image, int i, int i2, int i3) {
        this.image = image;
        // With a null image the bounds are never set, and paint draws nothing.
        if (image != null) {
            setBounds(i, i2, image.d(), image.e(), i3);
        }
    }

    public ImageWidget(f_2 image, int i, int i2, int i3, int i4, int i5) {
        this.image = image;
        setBounds(i, i2, i3, i4, i5);
    }

    @Override
    public void paint(e_2 graphics) {
        if (this.image != null) {
            graphics.a(this.image, getDrawX(), getDrawY(), 3);
        }
    }

    public f_2 getImage() {
        return this.image;
    }

    @Override
    public void onDestroy() {
        // Dropping the image means later paints draw nothing.
        this.image = null;
    }
}
