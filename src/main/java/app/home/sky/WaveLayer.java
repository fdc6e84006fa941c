/*
 * Makes a rippling strip by redrawing the wave image into a buffer twice its width, one pixel row
 * at a time, with each row shifted vertically by a sine-based offset. The finished buffer is
 * blitted on every drawAt call, but it is rebuilt only on every second call.
 */
package app.home.sky;

import app.ui.layout.BaseView;
import geometry.Trig;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * 逐行偏移产生波动效果的海浪层
 */
public class WaveLayer extends BaseView {
    private int frame;
    private Image waveImage;
    private int imageWidth;
    private int imageHeight;
    private int phase;
    private int offset;
    private Image buffer;
    private Graphics bufferCanvas;
    private int tick;

    public WaveLayer() {
        this.frame = 0;
        this.waveImage = loadBitmap("sea2.png", 36);
        this.imageWidth = this.waveImage.getWidth();
        this.imageHeight = this.waveImage.getHeight();
        this.buffer = Image.createImage(this.imageWidth << 1, this.imageHeight);
        this.bufferCanvas = this.buffer.getGraphics();
        this.bufferCanvas.drawImage(this.waveImage, 0, 0, 0);
    }

    @Override
    public void paint(Graphics canvas) {
    }

    public void drawAt(Graphics target, int destX, int destY, int anchor) {
        // Examples: frame 1 gives phase 0, frame 2 gives 1 and frame 11 gives 5; frame cycles
        // 0..11 below.
        this.phase = (((this.frame * 3141592) / 6) / 1000000);
        this.tick++;
        // tick goes 1, then 2 and back to 0, so the rows are redrawn on every second call and the
        // unchanged buffer is shown in between.
        if (tick > 1) {
            tick = 0;
            // 每一行按正弦值上下偏移后重绘到缓冲图
            for (int row = 0; row < this.imageHeight; row++) {
                // The amplitude argument grows with the row (row 0 gives 100 and row 14 gives
                // 200), and the /100 scales the result back down to pixels.
                this.offset = Trig.sinScaled(((this.imageHeight / 14) * (this.imageHeight - row) / (row + 1) + this.phase) * 57, row * 100 / 14 + 100) / 100;
                this.bufferCanvas.drawRegion(this.waveImage, 0, row, this.imageWidth, 1, 0, 0, row + this.offset, 0);
            }
            this.frame = (frame + 1) % 12;
        }
        target.drawImage(this.buffer, destX, destY, anchor);
    }

    @Override
    public int getY() {
        return this.waveImage.getHeight();
    }
}
