/*
 * Plays a one-shot animation at a set position. It wraps an AnimatedFrames of twelve "magic"
 * images at two ticks each, advances it once per advanceFrame, and draws it with anchor 3 at the
 * position minus the offsets draw receives. isDone forwards the sprite's finished flag, and
 * getBottomY reports the layer stored by setLayer.
 */
package game.effect;

import game2.Renderable;
import game2.Updatable;
import app.graphics.FrameArchive;
import platform.ui.graphics.Graphics;

public class MagicAttack implements Entity, Updatable, Renderable{
    private int x;

    private int y;

    private int layer;

    private AnimatedFrames sprite;

    public MagicAttack(FrameArchive archive) {
        {
            // Not looping, so after 24 advanceFrame calls the sprite wraps to its first image and
            // finished turns true; two calls later it turns false again.
            this.sprite = new AnimatedFrames(archive, "magic", 12, 2);
        }
    }

    @Override
    public void setAlpha(byte alpha) {
    }

    @Override
    public void setScale(int scale) {
    }

    @Override
    public void draw(Graphics g, int xOffset, int yOffset) {
        {
            this.sprite.draw(g, this.x - xOffset, this.y - yOffset, 3);
        }
    }

    @Override
    public int getCenterX() {
        return 0;
    }

    @Override
    public void setMode(byte mode) {
    }

    @Override
    public void setDepthOffset(int depthOffset) {
    }

    @Override
    public int getCenterY() {
        return 0;
    }

    @Override
    public void setKind(byte kind) {
    }

    @Override
    public void setLayer(int layer) {
        this.layer = layer;
    }

    @Override
    public byte getPhase() {
        return 0;
    }

    @Override
    public void setFlags(byte flags) {
    }

    @Override
    public void setOffsetX(int offsetX) {
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public void setX(int xPos) {
        this.x = xPos;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void setY(int yPos) {
        this.y = yPos;
    }

    @Override
    public int getX() {
        return this.x;
    }

    @Override
    public int getY() {
        return this.y;
    }

    @Override
    public void advanceFrame() {
        {
            this.sprite.advance();
        }

    }

    @Override
    public int getBottomY() {
        // Returns whatever setLayer stored, 0 until it is called, rather than a coordinate.
        return this.layer;
    }

    @Override
    public boolean isDone() {
        return this.sprite.finished;
    }

    @Override
    public void reset() {
    }

    @Override
    public byte getKind() {
        return 0;
    }
}
