package sprite2;

import platform.ui.graphics.Graphics;

/**
 * Represents a single animated sprite instance with frame data and state.
 *
 * <p>Contains frame header data, a sprite state layer, and dimensions.</p>
 */
public class SpriteObject {

    public SpriteFrameData data;
    public SpriteState state;
    public byte width;
    public byte height;
    public byte depth;
    public int screenX;
    public int screenY;

    /**
     * width, height and depth are copied once from the header; getWidth and getHeight ask the
     * state instead.
     */
    public SpriteObject(SpriteFrameData frame_data, SpriteState state) {
        this.data = frame_data;
        this.state = state;
        this.width = this.data.width;
        this.height = this.data.height;
        this.depth = this.data.layerDepth;
    }

    /**
     * Advances the sprite state to the next frame.
     */
    public void update() {
        this.state.update();
    }

    /**
     * Draws the sprite at the given scroll offset.
     */
    public void draw(Graphics g, int dx, int dy) {
        // Screen position is the header origin plus the scroll offset. It is kept for the getters
        // below, which read 0 before the first draw.
        this.screenX = this.data.originX + dx;
        this.screenY = this.data.originY + dy;
        this.state.draw(g, this.screenX, this.screenY, this.data.frameDelay);
    }

    /**
     * Returns the last computed screen Y position.
     */
    public int getScreenY() {
        return this.screenY;
    }

    public int getBottom() {
        return this.screenY + this.state.getHeight();
    }

    public int getCenterX() {
        // e.g. screenX 10 and width 31 give 25.
        return this.screenX + (this.state.getWidth() >> 1);
    }

    public int getWidth() {
        return this.state.getWidth();
    }

    public int getHeight() {
        return this.state.getHeight();
    }
}
