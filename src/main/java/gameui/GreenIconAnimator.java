/*
 * Animates a four-image green icon in the ping-pong order 0,1,2,3,2,1; each paint draws the
 * current image and advances, and the size comes from the first image.
 */
package gameui;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class GreenIconAnimator extends BaseView
{
    private byte sequenceIndex;
    private byte tick;
    private byte[] sequence;
    private Image[] frames;

    public GreenIconAnimator() {
        super();
        this.sequence = new byte[] { 0, 1, 2, 3, 2, 1 };
        this.frames = new Image[4];
        for (int i = 0; i < this.frames.length; ++i) {
            this.frames[i] = this.loadBitmap("greenicon" + (i + 1) + ".png", 9);
        }
        this.setBounds(this.anchorX, this.anchorY, this.frames[0].getWidth(), this.frames[0].getHeight(), this.align);
    }

    @Override
    public void paint(final Graphics graphics) {
        graphics.drawImage(this.frames[this.sequence[this.sequenceIndex]], this.getX(), this.getTop(), 20);
        this.advance();
    }

    public void advance() {
        // tick counts 0 to 3 before the index moves, so each image holds for four paints and one
        // six-step cycle takes 24 paints.
        if (this.tick < 3) {
            ++this.tick;
        }
        else {
            this.tick = 0;
            if (this.sequenceIndex < this.sequence.length - 1) {
                ++this.sequenceIndex;
            }
            else {
                this.sequenceIndex = 0;
            }
        }
    }
}
