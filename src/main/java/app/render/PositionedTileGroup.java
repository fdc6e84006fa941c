/*
 * Draws a fixed group of frames, placing frame i at the given position plus the short offset pair
 * groupoffset[i]. It never animates, and it reports zero width and height.
 */
package app.render;

import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import sprite2.SpriteState;

public class PositionedTileGroup extends SpriteState {
    short[][] groupoffset;
    byte groupnum;
    
    public PositionedTileGroup(final Image[] frames, final short[][] groupoffset) {
        this.frames = frames;
        this.groupoffset = groupoffset;
        this.groupnum = (byte)this.groupoffset.length;
    }
    
    @Override
    public void update() {
    }
    
    @Override
    public void draw(final Graphics graphics, final int posX, final int posY, final int mode) {
        for (int i = 0; i < this.groupnum; ++i) {
            // The loop count comes from groupoffset, so frames needs at least that many images.
            // The short offsets allow positions beyond the byte range used by other states.
            GameCanvas.textBundle.draw(graphics, this.frames[i], posX + this.groupoffset[i][0], posY + this.groupoffset[i][1], mode);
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
