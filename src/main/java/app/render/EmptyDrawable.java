/*
 * Does nothing on update or draw and reports zero width and height, giving a sprite state that
 * produces no visible output.
 */
package app.render;

import platform.ui.graphics.Graphics;
import sprite2.SpriteState;

public class EmptyDrawable extends SpriteState {
    @Override
    public void update() {
    }
    
    @Override
    public void draw(final Graphics graphics, final int posX, final int posY, final int mode) {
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
