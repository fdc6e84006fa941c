package sprite2;

/**
 * Frame metadata holder used to render sprite frames.
 */
public class SpriteFrameData {

    /**
     * The header types ObjectSprites reads are passed as this type.
     */
    public short flags;
    public int originX;
    public int originY;
    public byte width;
    public byte height;
    public byte anchorX;
    public byte anchorY;
    public byte frameDelay;
    public byte layerDepth;
}
