/*
 * Wraps one image so it can be drawn with its pixel alpha capped to a given level, and reports its
 * size to layout code such as BannerBar.
 */
package game.effect;

import game2.MathUtil;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class ImageStrip {
    private Image image;
    private int width;

    public ImageStrip(Image image) {
        this.image = image;
        this.width = image.getWidth();
        // Width is kept at least 1, which keeps BannerBar's divisions by the tile width from
        // dividing by zero.
        if (this.width < 1) {
            this.width = 1;
        }
    }

    public int getWidth() {
        return this.width;
    }

    public void draw(Graphics g, int x, int y, int alpha) {
        g.drawRGB(MathUtil.maskPixels(this.image, alpha), 0, this.image.getWidth(), x, y, this.image.getWidth(), this.image.getHeight(), true);
    }

    public int getHeight() {
        return this.image.getHeight();
    }
}
