package ui.field.group;

import app.game3.MapView;
import platform.ui.graphics.Graphics;
import sprite2.ObjectSprites;
import sprite2.SpriteObject;
import ui.field.BaseNode;

/**
 * A large object covering a 2x2 block of tiles whose base is (x, y) (kind 16, or 9 when timed).
 * A locked one cannot be used; activate unlocks it and starts its animation.
 */
public class GroupObject extends BaseNode {
    private final short[] xs;
    private final short[] ys;
    private final MapView map;
    private final int spriteId;
    private final ObjectSprites sprites;
    private final int level;
    private final int direction;
    private boolean locked;
    private boolean active;

    public GroupObject(SpriteObject sprite, int tileX, int tileY, String key, int kind, String text, int level, int direction, MapView map, int spriteId, boolean locked, ObjectSprites sprites, int fallbackLevel, int fallbackDirection) {
        super(sprite, tileX, tileY, key, kind, text, 0xFFFFFFFF);
        this.xs = new short[]{(short)tileX, (short)(tileX + 1), (short)tileX, (short)(tileX + 1)};
        this.ys = new short[]{(short)tileY, (short)tileY, (short)(tileY - 1), (short)(tileY - 1)};
        this.map = map;
        this.spriteId = spriteId;
        this.locked = locked;
        this.sprites = sprites;
        this.level = level != 0 ? level : fallbackLevel;
        this.direction = direction != 0 ? direction : fallbackDirection;
    }

    /**
     * Only an active object animates.
     */
    public void advanceFrame() {
        if (this.active) {
            super.advanceFrame();
        }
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

    public byte getDepth() {
        return 2;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void activate() {
        this.locked = false;
        this.active = true;
    }
}
