/*
 * Wraps a FrameSequence as a sprite state, forwarding the per-frame advance and the draw to it. It
 * reports zero width and height.
 */
package app.render;

import app.game.FrameSequence;
import platform.ui.graphics.Graphics;
import sprite2.SpriteState;

public class DelegatingSprite extends SpriteState {
    private FrameSequence sequence;
    
    public DelegatingSprite(final FrameSequence sequence) {
        this.sequence = sequence;
    }
    
    @Override
    public void update() {
        this.sequence.advance();
    }
    
    @Override
    public void draw(final Graphics graphics, final int posX, final int posY, final int mode) {
        // This passes the fixed value 20 between the position and the caller's mode, so the
        // sequence decides how both are applied.
        this.sequence.drawWithFlags(graphics, posX, posY, 20, mode);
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
