package game;

import app.lookup.IndexedEntry;
import app.lookup.SpriteAnimation;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

/**
 * A hero's figure for lists and rows: the animated sprite built from the hero's three part ids,
 * sized to its first frame.
 */
public class Actor extends BaseView implements IndexedEntry {
    private int partA;
    private int partB;
    private int partC;
    private SpriteAnimation sprite;

    public Actor(int partA, int partB, int partC) {
        this.partA = partA;
        this.partB = partB;
        this.partC = partC;
        this.sprite = new SpriteAnimation(this, 1);
        setBounds(anchorX, anchorY, this.sprite.getWidth(), this.sprite.getHeight(), align);
    }

    public int getType() {
        return this.partA;
    }

    public int getFlag() {
        return this.partB;
    }

    public int getOffsetX() {
        return this.partC;
    }

    public int getOffsetY() {
        return 0;
    }

    @Override
    public void paint(Graphics g) {
        this.sprite.setOffsetX(getX());
        this.sprite.setOffsetY(getTop());
        this.sprite.advance();
        this.sprite.draw(g);
    }
}
