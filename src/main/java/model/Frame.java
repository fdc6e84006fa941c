package model;

import app.lookup.IndexedEntry;

/**
 * The look of a map creature for app.lookup.SpriteAnimation: body, hair and mode ids as the first
 * three parts; the fourth part is unused.
 */
public class Frame implements IndexedEntry {
    private final int body;
    private final int hair;
    private final int mode;

    public Frame(int body, int hair, int mode) {
        this.body = body;
        this.hair = hair;
        this.mode = mode;
    }

    public int getType() {
        return this.body;
    }

    public int getFlag() {
        return this.hair;
    }

    public int getOffsetX() {
        return this.mode;
    }

    public int getOffsetY() {
        return 0;
    }
}
