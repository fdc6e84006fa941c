/*
 * Cycles through frames in the order given by an index list, pausing several update calls on each.
 * The same order entry selects both the image and its x,y offset row. Width comes from the first
 * frame, and height is reported as 0.
 */
package app.render;

import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import sprite2.SpriteState;

public class CyclingSprite extends SpriteState {
    private byte tick;
    private byte idx;
    private byte[] order;
    private byte totals;
    private byte[][] offset;
    
    public CyclingSprite(final Image[] frames, final byte[] order, final byte[][] offset) {
        this.frames = frames;
        this.order = order;
        this.totals = (byte)this.order.length;
        this.offset = offset;
    }
    
    @Override
    public void update() {
        // advance to the next frame every fifth tick
        if (this.tick++ % 5 == 0) {
            this.tick = 1;
            ++this.idx;
        }
        if (this.idx >= this.totals) {
            this.idx = 0;
        }
    }
    
    @Override
    public void draw(final Graphics graphics, final int posX, final int posY, final int mode) {
        // order[idx] indexes both frames and offset, so the two arrays must cover every value in
        // order.
        GameCanvas.textBundle.draw(graphics, this.frames[this.order[this.idx]], posX + this.offset[this.order[this.idx]][0], posY + this.offset[this.order[this.idx]][1], mode);
    }
    
    @Override
    public int getWidth() {
        return this.frames[0].getWidth();
    }
    
    @Override
    public int getHeight() {
        return 0;
    }
}
