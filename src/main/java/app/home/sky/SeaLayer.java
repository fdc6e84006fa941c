/*
 * Draws the sea image with its top 68 pixels above the given y, then the wave layer starting right
 * below it, at y - 68 plus the sea image's height.
 */
package app.home.sky;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * 首页海面视图，下方接着绘制波浪层
 */
public class SeaLayer extends BaseView {
    private WaveLayer waves;
    private Image seaImage;
    public SeaLayer() {
        this.seaImage = loadBitmap("sea1.png", 36);
        this.waves = new WaveLayer();
    }

    @Override
    public void paint(Graphics g) {
    }

    public void drawAt(Graphics g, int x, int y) {
        g.drawImage(this.seaImage, x, y - 68, 20);
        waves.drawAt(g, x, y - 68 + this.seaImage.getHeight(), 20);
    }
}
