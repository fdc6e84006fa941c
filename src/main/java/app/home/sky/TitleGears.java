/*
 * Draws a title image centered horizontally and raised 30 pixels above the vertical center, with
 * two gears turning in opposite directions at fixed offsets from the title's top-left corner. tick
 * turns the gears one degree each per call and, while state is 1, fades alpha out and then sets
 * state 2. paint draws only while visible, while drawNow draws unconditionally. Both set the
 * shared Paint's alpha before drawing and reset it to 255 afterwards.
 */
package app.home.sky;

import android.graphics.Canvas;
import android.graphics.Paint;
import app.ui.layout.BaseView;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * 首页标题及两个反向旋转的齿轮
 */
public class TitleGears extends BaseView {
    private int alpha;
    private Image gear1;
    private int gear1Angle;
    private Image gear2;
    private int gear2Angle;
    private byte state;
    private Image title;
    private int titleX;
    private int titleY;
    private boolean visible;

    public TitleGears() {
        this.visible = false;
        this.state = 0;
        this.alpha = 255;
        // gear2 starts at 360 and counts down, while gear1 starts at 0 and counts up.
        this.gear2Angle = 360;
        this.title = loadBitmap("title.png", 36);
        // Subtraction binds before the shift, so this is (screenWidth - titleWidth) / 2; for
        // example, 960 and 600 give 180.
        this.titleX = GameCanvas.screenWidth - this.title.getWidth() >> 1;
        // Example: a 540-pixel screen and a 200-pixel title give 170 - 30 = 140.
        this.titleY = (GameCanvas.screenHeight - this.title.getHeight() >> 1) - 30;
        this.gear1 = loadBitmap("gear1.png", 36);
        this.gear2 = loadBitmap("gear2.png", 36);
    }

    public void tick() {
        // 状态 1 时逐渐淡出，完全透明后进入状态 2
        if (this.state == 1) {
            this.alpha -= 30;
            // From 255, eight ticks leave 15; the ninth goes negative, so alpha clamps to 0 and
            // the state moves to 2, which stops further fading.
            if (this.alpha < 0) {
                this.alpha = 0;
                this.state = 2;
            }
        }
        this.gear1Angle++;
        // Both angles wrap so they stay within 0..360.
        if (this.gear1Angle > 360) {
            this.gear1Angle = 0;
        }
        this.gear2Angle--;
        if (this.gear2Angle < 0) {
            this.gear2Angle = 360;
        }
    }

    public void setState(byte s) {
        this.state = s;
    }

    @Override
    public void paint(Graphics graphics) {
        if (this.visible) {
            Paint paint = graphics.getPaint();
            paint.setAlpha(this.alpha);
            Canvas canvas = graphics.getCanvas();
            canvas.save();
            // The gear is rotated about its own center: translate to the pivot, rotate, then draw
            // shifted back by half its size; restore keeps the rotation off the next gear and the
            // title.
            canvas.translate(this.titleX + 205, this.titleY + 118);
            canvas.rotate(this.gear1Angle);
            canvas.drawBitmap(this.gear1.getBitmap(), -(this.gear1.getWidth() >> 1), -(this.gear1.getHeight() >> 1), paint);
            canvas.restore();
            canvas.save();
            canvas.translate(this.titleX + 335, this.titleY + 70);
            canvas.rotate(this.gear2Angle);
            canvas.drawBitmap(this.gear2.getBitmap(), -(this.gear2.getWidth() >> 1), -(this.gear2.getHeight() >> 1), paint);
            canvas.restore();
            graphics.drawImage(this.title, this.titleX, this.titleY, 20);
            paint.setAlpha(255);
        }
    }

    public void setVisible(boolean v) {
        this.visible = v;
    }

    public void drawNow(Graphics canvas) {
        Paint p = canvas.getPaint();
        p.setAlpha(this.alpha);

        Canvas c = canvas.getCanvas();
        c.save();
        c.translate(this.titleX + 205, this.titleY + 118);
        c.rotate(this.gear1Angle);
        c.drawBitmap(this.gear1.getBitmap(), -(this.gear1.getWidth() >> 1), -(this.gear1.getHeight() >> 1), p);
        c.restore();

        c.save();
        c.translate(this.titleX + 335, this.titleY + 70);
        c.rotate(this.gear2Angle);
        c.drawBitmap(this.gear2.getBitmap(), -(this.gear2.getWidth() >> 1), -(this.gear2.getHeight() >> 1), p);
        c.restore();

        canvas.drawImage(this.title, this.titleX, this.titleY, 20);
        p.setAlpha(255);
    }

    public int getAlpha() {
        return this.alpha;
    }
}
