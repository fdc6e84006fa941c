/*
 * Draws a bitmap rotated about a chosen pivot and advances the angle as a side effect of painting,
 * so the rotation speed depends on how often paint runs. The box takes the bitmap's size, and the
 * pivot, given in bitmap pixels, is drawn at the box centre.
 */
package app.ui.layout;

import android.graphics.Canvas;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class RotatingImage extends BaseView {
    private int tick;
    private int steps;
    private Image bitmap;
    private int framesPerStep;
    private int angleStep;
    private int angle;
    private int pivotY;
    private int pivotX;

    public RotatingImage(Image bitmap, int framesPerStep, int angleStep, int pivotX, int pivotY) {
        this.bitmap = bitmap;
        this.framesPerStep = framesPerStep;
        this.angleStep = angleStep;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        // Anchor and align still hold their zero defaults here; only the size is meaningful until
        // the caller positions the view.
        setBounds(this.anchorX, this.anchorY, bitmap.getWidth(), bitmap.getHeight(), this.align);
    }

    public void paint(Graphics g) {
        Canvas canvas = g.getCanvas();
        canvas.save(); // Saves canvas state from translations and rotations
        canvas.translate(getDrawX(), getDrawY());
        canvas.rotate(this.angle);
        // Drawing at minus the pivot puts the pivot at the translated origin, the box centre, so
        // the image turns about it.
        canvas.drawBitmap(this.bitmap.getBitmap(), -this.pivotX, -this.pivotY, null);
        canvas.restore(); // Restores canvas state from translations and rotations
        // tick runs from 0 to framesPerStep, so the angle advances once every framesPerStep + 1
        // paints; framesPerStep 2 turns it on every third paint.
        if (this.tick < this.framesPerStep) {
            this.tick++;
            return;
        }
        this.tick = 0;
        // Canvas.rotate takes degrees; wrapping at 360 keeps the angle from growing.
        this.angle = (this.angle + this.angleStep) % 360;
        this.steps++;
    }

    public void setBitmap(Image bitmap) {
        this.bitmap = bitmap;
    }

    public void onDestroy() {
        // paint must not run after this, since it reads the bitmap.
        this.bitmap = null;
    }
}
