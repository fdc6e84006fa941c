/*
 * Draws a notification frame built from one image stacked kind times. The constructor loads the
 * image, sizes this view to one copy, wraps the image in a sprite and then builds a NotifyBar. The
 * bar reads frameWidth, frameHeight, kind and sprite from this object. paint moves that bar to
 * this view's position before painting it.
 */
package app.ui.friends;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import java.io.IOException;

public class NotifyFrame extends BaseView {
    private Image frame;
    int frameWidth;
    int frameHeight;
    ImageWidget sprite;
    byte kind;
    private NotifyBar bar;

    public NotifyFrame(int kind) {
        if (this.frame == null) {
            try {
                this.frame = Image.createImage("/res/notiefy_frame.png");
                this.frameWidth = this.frame.getWidth();
                this.frameHeight = this.frame.getHeight();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.setBounds(this.anchorX, this.anchorY, frameWidth, frameHeight, 20);
        if (this.sprite == null) {
            this.sprite = new ImageWidget(this.frame);
        }
        // kind must be set before the bar is made, because the bar's height is frameHeight times
        // kind.
        this.kind = (byte) kind;
        this.bar = new NotifyBar(this);
    }

    @Override
    public void paint(Graphics g) {
        this.bar.setPosition(this.getX(), this.getTop(), 20);
        this.bar.paint(g);
    }
}
