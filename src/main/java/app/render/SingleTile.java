/*
 * Draws one image at the given position with the caller's mode and never animates. Unlike most
 * states here, its width and height come from the image itself.
 */
package app.render;

import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import sprite2.SpriteState;

public class SingleTile extends SpriteState {
    public SingleTile(final Image data) {
        this.data = data;
    }
    
    @Override
    public void update() {
    }
    
    @Override
    public void draw(final Graphics graphics, final int posX, final int posY, final int mode) {
        GameCanvas.textBundle.draw(graphics, this.data, posX, posY, mode);
    }
    
    @Override
    public int getWidth() {
        return this.data.getWidth();
    }
    
    @Override
    public int getHeight() {
        return this.data.getHeight();
    }
}
