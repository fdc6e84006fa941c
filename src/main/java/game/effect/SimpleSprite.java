/*
 * An AnimatedSprite that also meets the Entity, Updatable and Renderable interfaces. It adds only
 * no-op setters and a reset. Each constructor passes its arguments unchanged to the AnimatedSprite
 * constructor with the same parameter list, so frame counts, delays, size tables and pivot tables
 * are read there.
 */
package game.effect;

import game2.Renderable;
import game2.Updatable;
import app.graphics.FrameArchive;

public class SimpleSprite extends AnimatedSprite implements Entity, Updatable, Renderable {
    public SimpleSprite(FrameArchive graphics, String resourcePrefix) {
        super(graphics, resourcePrefix);
    }

    public SimpleSprite(FrameArchive graphics, String resourcePrefix, int frameDelay) {
        super(graphics, resourcePrefix, frameDelay);
    }

    public SimpleSprite(FrameArchive graphics, String resourcePrefix, int frameCount, int frameDelay) {
        super(graphics, resourcePrefix, frameCount, frameDelay);
    }

    public SimpleSprite(FrameArchive graphics, String resourcePrefix, int frameDelay, int frameCount, int initialFrame, int variant, int scale) {
        super(graphics, resourcePrefix, frameDelay, frameCount, initialFrame, variant, scale);
    }

    public SimpleSprite(FrameArchive graphics, String resourcePrefix, int frameCount, int frameDelay, boolean autoPlay) {
        super(graphics, resourcePrefix, frameCount, frameDelay, autoPlay);
    }

    public SimpleSprite(FrameArchive graphics, String resourcePrefix, int baseW, int baseH, byte[][] pivotTable) {
        super(graphics, resourcePrefix, baseW, baseH, pivotTable);
    }

    public SimpleSprite(FrameArchive graphics, String resourcePrefix, int frameCount, byte[] sizeTable) {
        super(graphics, resourcePrefix, frameCount, sizeTable);
    }

    public SimpleSprite(FrameArchive graphics, String resourcePrefix, byte[] sizeTable, int frameCount) {
        super(graphics, resourcePrefix, sizeTable, frameCount);
    }

    public SimpleSprite(FrameArchive graphics, String resourcePrefix, byte[] sizeTable, int frameCount, byte[][] pivotTable) {
        super(graphics, resourcePrefix, sizeTable, frameCount, pivotTable);
    }

    /**
     * setAlpha, setMode, setDepthOffset and setOffsetX are ignored here. Calling them on this
     * sprite changes nothing.
     */
    @Override
    public void setAlpha(byte value) {
    }

    @Override
    public void setMode(byte value) {
    }

    @Override
    public void setDepthOffset(int value) {
    }

    @Override
    public void setOffsetX(int val) {
    }

    /**
     * Sets the inherited frame index and tick counter to zero, so the animation restarts from its
     * first frame.
     */
    @Override
    public void reset() {
        this.frame = 0;
        this.tick = 0;
    }

    @Override
    public byte getKind() {
        return (byte) 0;
    }
}
