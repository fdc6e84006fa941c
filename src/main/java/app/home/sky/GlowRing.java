/*
 * Moves six doubled glow sprites around a center near the top-right of the screen and fades them
 * all with one shared alpha. tick advances the angle, sets how often the next step happens,
 * adjusts alpha and recomputes every position. paint draws only while visible, while drawAll draws
 * regardless.
 */
package app.home.sky;

import android.graphics.Paint;
import app.ui.layout.BaseView;
import engine.GameCanvas;
import geometry.Trig;
import platform.ui.graphics.Graphics;

/**
 * 首页随角度移动并渐隐渐现的光环组
 */
public class GlowRing extends BaseView {
    private int alpha;
    private int angle;
    private int centerX;
    private int centerY;
    private GlowSprite[] glows;
    private int frame;
    private int interval;
    private int radius;
    private int speed;
    private boolean visible;

    public GlowRing() {
        this.visible = false;
        this.radius = 100;
        this.frame = 0;
        this.speed = 1;
        this.alpha = 255;
        this.interval = 1;
        // The center is 10 pixels in from the right screen edge, at y 120.
        this.centerX = GameCanvas.screenWidth - 10;
        this.centerY = 120;
        this.glows = new GlowSprite[6];
        this.glows[0] = new GlowSprite(loadBitmap("huan2.png", 36));
        this.glows[1] = new GlowSprite(loadBitmap("guang2.png", 36));
        this.glows[2] = new GlowSprite(loadBitmap("huan1.png", 36));
        this.glows[3] = new GlowSprite(loadBitmap("guang1.png", 36));
        this.glows[4] = new GlowSprite(loadBitmap("huan0.png", 36));
        this.glows[5] = new GlowSprite(loadBitmap("guang0.png", 36));
        // delay is used as a distance percentage of getRadius, not as a time: 0 keeps sprite 0 at
        // the center and 100 puts sprite 5 at the full radius.
        this.glows[0].delay = 0;
        this.glows[1].delay = 5;
        this.glows[2].delay = 15;
        this.glows[3].delay = 35;
        this.glows[4].delay = 65;
        this.glows[5].delay = 100;
        updatePositions();
    }

    private void updatePositions() {
        for (int i = 0; i < this.glows.length; i++) {
            this.glows[i].x = this.centerX + Trig.cosScaled(this.angle, scaleByRadius(this.glows[i].delay));
            this.glows[i].y = this.centerY + Trig.sinScaled(this.angle, scaleByRadius(this.glows[i].delay));
        }
    }

    private int getSweep() {
        // Rises up to angle 180 and falls after it: angle 90 gives 540, and 270 gives (180-90)*6 =
        // 540 as well.
        return this.angle <= 180 ? this.angle * 6 : (180 - (this.angle - 180)) * 6;
    }

    private int getRadius() {
        // Example at angle 90: 100 + 100*540/100 = 640, and a delay of 35 then scales to
        // 640*35/100 = 224.
        return this.radius + ((this.radius * getSweep()) / 100);
    }

    private int scaleByRadius(int i) {
        return (getRadius() * i) / 100;
    }

    public void tick() {
        this.frame++;
        // With interval 1 the angle steps every second tick, and with 0 every tick; passing 360
        // resets it to 0.
        if (this.frame > this.interval) {
            this.frame = 0;
            this.angle += this.speed;
            if (this.angle > 360) {
                this.angle = 0;
            }
        }
        // The angle moves twice as fast between 70 and 110, inclusive.
        if (this.angle < 70 || this.angle > 110) {
            this.interval = 1;
        } else {
            this.interval = 0;
        }
        // Alpha rises by 20 only while the angle is in 110..170 and falls otherwise, clamped to
        // 0..255; from 255 it reaches 0 after 13 ticks.
        if (this.angle < 110 || this.angle > 170) {
            this.alpha -= 20;
            if (this.alpha < 0) {
                this.alpha = 0;
            }
        } else {
            this.alpha += 20;
            if (this.alpha > 255) {
                this.alpha = 255;
            }
        }
        updatePositions();
    }

    @Override
    public void paint(Graphics graphics) {
        if (this.visible) {
            Paint paint = graphics.getPaint();
            paint.setAlpha(this.alpha);

            for (int i = 0; i < this.glows.length; ++i) {
                this.glows[i].drawSprite(graphics, paint);
            }

            paint.setAlpha(255);
        }
    }

    public void setVisible(boolean v) {
        this.visible = v;
    }

    /**
     * Same as paint, but ignores visible.
     */
    public void drawAll(Graphics g) {
        Paint paint = g.getPaint();
        paint.setAlpha(this.alpha);

        for (int i = 0; i < this.glows.length; ++i) {
            this.glows[i].drawSprite(g, paint);
        }

        paint.setAlpha(255);
    }
}
