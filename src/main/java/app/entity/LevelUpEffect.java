/*
 * A six-frame view animation loaded from levup0.png through levup5.png. Each paint draws the
 * current frame and then calls advanceFrame, which moves to the next frame only on every third
 * call.
 */
package app.entity;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class LevelUpEffect
extends BaseView {
    private byte frameIndex;
    private Image[] frames = new Image[6];
    private boolean done;
    private byte tick;

    public LevelUpEffect() {
        byte i = 0;
        while (i < this.frames.length) {
            this.frames[i] = this.loadBitmap(new StringBuilder("levup").append(i).append(".png").toString(), 29);
            i = (byte)(i + 1);
        }
        // The view's bounds come from the first frame only.
        this.setBounds(this.anchorX, this.anchorY, this.frames[0].getWidth(), this.frames[0].getHeight(), this.align);
    }

    @Override
    public void paint(Graphics graphics) {
        graphics.drawImage(this.frames[this.frameIndex], this.getDrawX(), this.getBottom(), 33);
        this.advanceFrame();
    }

    /**
     * tick runs 0, 1, 2. On the third call it resets and either advances the frame or, when
     * already at frame 5, sets done. The last frame is therefore drawn three more times before
     * isDone turns true, and paint keeps drawing it after that.
     */
    public void advanceFrame() {
        if (this.tick < 2) {
            ++this.tick;
        } else {
            this.tick = 0;
            if (this.frameIndex < this.frames.length - 1) {
                ++this.frameIndex;
            } else if (this.frameIndex >= this.frames.length - 1) {
                this.done = true;
            }
        }
    }

    public boolean isDone() {
        return this.done;
    }
}
