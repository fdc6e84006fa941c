package ui.field;

import platform.ui.graphics.Graphics;
import sprite2.SpriteObject;

/**
 * An item lying on the map (kind 6). While it is being picked up a marker is attached and a smoke
 * puff plays on it; once done it is no longer drawn.
 */
public class ItemNode extends Actor {
    private boolean done;

    public ItemNode(SpriteObject sprite, int tileX, int tileY, String key, int kind) {
        super(sprite, tileX, tileY, key, 0, 0, kind, (byte)0, null);
    }

    public void paint(Graphics g) {
        if (!this.done) {
            super.paint(g);
        }
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
