/*
 * Stores an image scaled to twice its width and height and draws it centered on (x, y) with the
 * caller's Paint. The canvas is saved and restored around the translate, so later drawing is not
 * shifted.
 */
package app.home.sky;

import android.graphics.Canvas;
import android.graphics.Paint;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * 放大两倍、以中心点绘制的光晕图片
 */
public class GlowSprite {
    public Image bitmap;
    public int x;
    public int y;
    public int delay;

    public GlowSprite(Image src) {
        this.bitmap = Image.createScaledImage(src, src.getWidth() << 1, src.getHeight() << 1);
    }

    public void drawSprite(Graphics g, Paint p) {
        Canvas canvas = g.getCanvas();
        canvas.save();
        canvas.translate(this.x, this.y);
        // Example: a 40x40 source becomes 80x80 and is drawn from (-40,-40) around (x, y).
        canvas.drawBitmap(this.bitmap.getBitmap(), -(this.bitmap.getWidth() >> 1), -(this.bitmap.getHeight() >> 1), p);
        canvas.restore();
    }
}
