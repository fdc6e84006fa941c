/*
 * Draws one frame per part at a base position plus an animated offset. For part i, y2[i] is a step
 * list of indices into x[i], whose entries are x,y pairs. Every third update advances each part's
 * step and wraps it to 0.
 */
package app.render;

import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import sprite2.SpriteState;

public class SimpleFrameSprite extends SpriteState {
    byte tick;
    byte[][] y;
    byte[][] y2;
    byte[][][] x;
    byte num;
    byte[] idx;
    
    public SimpleFrameSprite(final Image[] frames, final byte[][] y, final byte[][] y2, final byte[][][] x) {
        this.frames = frames;
        this.y = y;
        this.y2 = y2;
        this.x = x;
        this.num = (byte)this.y.length;
        this.idx = new byte[this.num];
    }
    
    @Override
    public void update() {
        for (int i = 0; i < this.num; ++i) {
            // The shared tick is cleared inside the loop, so all parts step on the same call: the
            // first call, then every third one.
            if (this.tick % 3 == 0) {
                this.tick = 0;
                if (this.idx[i] < this.y2[i].length - 1) {
                    ++this.idx[i];
                }
                else {
                    this.idx[i] = 0;
                }
            }
        }
        ++this.tick;
    }
    
    @Override
    public void draw(final Graphics graphics, final int posX, final int posY, final int mode) {
        for (int i = 0; i < this.num; ++i) {
            // Example: base (6,2), step value 1, x[i][1] = (0,-3) gives posX+6, posY-1.
            GameCanvas.textBundle.draw(graphics, this.frames[i], posX + this.y[i][0] + this.x[i][this.y2[i][this.idx[i]]][0], posY + this.y[i][1] + this.x[i][this.y2[i][this.idx[i]]][1], mode);
        }
    }
    
    @Override
    public int getWidth() {
        return 0;
    }
    
    @Override
    public int getHeight() {
        return 0;
    }
}
