/*
 * Full-screen image drawn with a falling alpha; each fadeOut call lowers alpha by 6, clamped at 0.
 */
package game.ui;

import android.graphics.Paint;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * 渐隐场景
 */
public class FadeOverlay extends BaseView {
    private int alpha;
    private boolean visible;
    private Image image;

    public FadeOverlay(Image image) {
        this.alpha = 255;
        this.visible = true;
        this.image = image;
    }

    /**
     * Starting from 255, 42 calls leave 3 and the 43rd clamps to 0, after which nothing is drawn.
     */
    public void fadeOut() {
        this.alpha -= 6;
        if (this.alpha < 0) {
            this.alpha = 0;
        }

    }

    public void paint(Graphics g) {
        if (this.visible && this.alpha > 0) {
            Paint paint = g.getPaint();
            paint.setAlpha(this.alpha);
            g.drawImage(this.image, 0, 0, 20);
            // The graphics' shared Paint is reset to opaque so later drawing is not faded as well.
            paint.setAlpha(255);
        }

    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Same as paint, but ignores the visible flag.
     */
    public void drawWithAlpha(Graphics g) {
        if (this.alpha > 0) {
            Paint paint = g.getPaint();
            paint.setAlpha(this.alpha);
            g.drawImage(this.image, 0, 0, 20);
            paint.setAlpha(255);
        }

    }

    public int getAlpha() {
        return this.alpha;
    }
}
