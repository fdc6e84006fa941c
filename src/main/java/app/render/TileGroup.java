/*
 * Draws a fixed set of frames, each at the position plus its byte offset pair. Each frame takes
 * its own entry from the alpha array in place of the caller's mode. Nothing animates, and the size
 * is reported as 0.
 */
package app.render;

import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import sprite2.SpriteState;

public class TileGroup extends SpriteState {
    byte[][] groupoffset;
    byte groupnum;
    byte[] alpha;
    
    public TileGroup(final Image[] frames, final byte[][] groupoffset, final byte[] alpha) {
        this.frames = frames;
        this.groupoffset = groupoffset;
        this.alpha = alpha;
        this.groupnum = (byte)this.groupoffset.length;
    }
    
    @Override
    public void update() {
    }
    
    @Override
    public void draw(final Graphics graphics, final int posX, final int posY, final int mode) {
        for (int i = 0; i < this.groupnum; ++i) {
            // The mode argument is ignored here. frames and alpha both need at least as many
            // entries as groupoffset.
            GameCanvas.textBundle.draw(graphics, this.frames[i], posX + this.groupoffset[i][0], posY + this.groupoffset[i][1], this.alpha[i]);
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
