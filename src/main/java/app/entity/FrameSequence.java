/*
 * Plays frames in the order listed in sequence: each render draws the current entry and steps on,
 * wrapping after the last (a length of 3 gives 0, 1, 2, 0, ...).
 */
package app.entity;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class FrameSequence {
    private Image[] frames;
    private byte[] sequence;
    private byte index;

    public void advance() {
        if (this.index < this.sequence.length - 1) {
            ++this.index;
        } else {
            this.index = 0;
        }
    }

    public void render(Graphics graphics, int x, int y) {
        graphics.drawImage(this.frames[this.sequence[this.index]], x, y, 3);
        this.advance();
    }
}
