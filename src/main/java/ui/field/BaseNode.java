package ui.field;

import app.ui.shop.GameUtil;
import app.ui.shop.TextUtil;
import platform.ui.graphics.Graphics;
import sprite2.Renderable;
import sprite2.SpriteObject;

/**
 * A map object standing on a tile: its sprite from ObjectSprites, the tile (x, y), its key in the
 * map's object table and its kind (MapView's object kinds, e.g. 2 label, 4 actor, 6 item). MapView
 * sets the screen position through setPriority (x) and setState (y) before it is drawn; getSize
 * and getState give the tile x and y back, getFlags and getDepth its width and height in tiles.
 */
public class BaseNode implements Renderable {
    protected SpriteObject sprite;
    protected int tileX;
    protected int tileY;
    protected String key;
    protected byte kind;
    protected String text;
    protected int textColor;
    protected int screenX;
    protected int screenY;
    protected boolean highlighted;
    protected boolean mirrored;
    protected boolean hintShown;
    protected boolean selected;

    public BaseNode(SpriteObject sprite, int tileX, int tileY, String key, int kind) {
        this.sprite = sprite;
        this.tileX = tileX;
        this.tileY = tileY;
        this.key = key;
        this.kind = (byte)kind;
    }

    /**
     * A node with a caption drawn above it in the given ARGB colour.
     */
    public BaseNode(SpriteObject sprite, int tileX, int tileY, String key, int kind, String text, int textColor) {
        this(sprite, tileX, tileY, key, kind);
        this.text = text;
        this.textColor = textColor;
    }

    public void paint(Graphics g) {
        if (this.sprite != null) {
            this.sprite.draw(g, this.screenX, this.screenY);
        }
        int centerX = this.screenX + 24;
        if (this.highlighted) {
            // A frame around the base tile; mirrored puts it on the tile to the left.
            g.setColor(0xFFD100);
            g.drawRect(this.mirrored ? this.screenX - 48 : this.screenX, this.screenY, 47, 47);
        }
        if (this.text != null) {
            TextUtil.drawOutlinedText(g, GameUtil.FONT_16, this.text, centerX, this.getTop(), 33, this.textColor & 0xFFFFFF, 0);
        }
        if (this.hintShown) {
            TextUtil.drawOutlinedText(g, GameUtil.FONT_20, "!", centerX, this.getTop() - 18, 33, 0xFFD100, 0);
        }
    }

    /**
     * The top of the sprite on screen, or of the base tile without a sprite.
     */
    protected int getTop() {
        return this.sprite != null ? this.sprite.getScreenY() : this.screenY;
    }

    public void setPriority(int x) {
        this.screenX = x;
    }

    public int getState() {
        return this.tileY;
    }

    public void setState(int y) {
        this.screenY = y;
    }

    public void advanceFrame() {
        if (this.sprite != null) {
            this.sprite.update();
        }
    }

    public byte getDepth() {
        return this.sprite != null && this.sprite.depth > 0 ? this.sprite.depth : 1;
    }

    public byte getFlags() {
        return this.sprite != null && this.sprite.width > 0 ? this.sprite.width : 1;
    }

    public String getName() {
        return this.key;
    }

    /**
     * The tile x (as getSize), as the blocking and lookup code of MapView reads it.
     */
    public short getOffsetX() {
        return (short)this.tileX;
    }

    /**
     * The tile y (as getState), as the blocking and lookup code of MapView reads it.
     */
    public short getOffsetY() {
        return (short)this.tileY;
    }

    public byte getKind() {
        return this.kind;
    }

    public int getZOrder() {
        return this.tileY;
    }

    public int getSize() {
        return this.tileX;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void showHint() {
        this.hintShown = true;
    }

    public void hideHint() {
        this.hintShown = false;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
