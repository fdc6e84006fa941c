package ui.field;

import sprite2.SpriteObject;

/**
 * A map object (kind 17) that covers two tiles side by side. getXs and getYs give the x and y of
 * its first tile.
 */
public class WideNode extends BaseNode {
    private final short[] xs;
    private final short[] ys;

    public WideNode(SpriteObject sprite, int tileX, int tileY, String key, int kind, int secondX, int secondY) {
        super(sprite, tileX, tileY, key, kind);
        this.xs = new short[]{(short)tileX, (short)secondX};
        this.ys = new short[]{(short)tileY, (short)secondY};
    }

    public short[] getXs() {
        return this.xs;
    }

    public short[] getYs() {
        return this.ys;
    }

    public byte getFlags() {
        return 2;
    }
}
