package game.effect;

import game2.MathUtil;
import u.a.b.Graphics;
import u.a.b.Image;

public class ImageStrip {
    private Image image;
    private int width;

    public ImageStrip(Image image) {
        this.image = image;
        this.width = image.d();
        // The width is clamped to at least 1, because BannerBar divides by it.
        if (this.width < 1) {
            this.width = 1;
        }
    }

    public int getWidth() {
        return this.width;
    }

    public void draw(Graphics g, int x, int y, int alpha) {
        // Pixels are read and masked again on every call, with new arrays each time.
        g.a(MathUtil.maskPixels(this.image, alpha), 0, this.image.d(), x, y, this.image.d(), this.image.e(), true);
    }

    public int getHeight() {
        return this.image.e();
    }
}
