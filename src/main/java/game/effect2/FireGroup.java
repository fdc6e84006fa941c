/*
 * Bundles flames into one effect entity that the effect system moves, draws and ticks through
 * Entity, Renderable and Updatable. setX and setY only store the origin that each FireFlame adds
 * to its own offset at draw time, and advanceFrame forwards to every flame's update. Many of the
 * other interface methods do nothing or return 0.
 */
package game.effect2;

import app.graphics.FrameArchive;
import game.effect.Entity;
import game2.MathUtil;
import game2.Renderable;
import game2.Updatable;
import platform.ui.graphics.Graphics;

public class FireGroup implements Entity, Renderable, Updatable {

    private FireFlame[] flames;
    /**
     * Frame tables passed to the fire and halo sprites of every flame; all flames share the same
     * arrays.
     */
    byte[][] fireFrames = {
		{0, 0},
		{-8, -4},
		{-7, -5}
	};
	byte[][] haloFrames = {
		{0, 0},
		{-6, -6},
		{-10, -11},
		{-11, -11}
	};
    private byte flameCount = 2;
    int originX, originY;

    public FireGroup(FrameArchive fa, byte isSingle, int x, int y) {
        this.flames = new FireFlame[flameCount];
        // Each flame's offset is randomInRange(-10, 10) shifted by -10 in x and -15 in y. The
        // delay i * 0 gives every flame delay 0, so all flames start together.
        for (int i = 0; i < flameCount; i++) {
            // flame offsets are relative to the group's origin
            flames[i] = new FireFlame(this, fa, MathUtil.randomInRange(-10, 10) - 10, MathUtil.randomInRange(-10, 10) - 15, i * 0);
            // Even-index flames get halo flags 1 only when isSingle is 1, and odd-index flames
            // only when isSingle is 0. With two flames, flame 0 is flagged for isSingle 1 and
            // flame 1 for isSingle 0.
            if (i % 2 == 0) {
                if (isSingle == 1) flames[i].setHalo((byte)1);
            } else if (isSingle == 0) {
                flames[i].setHalo((byte)1);
            }
        }
    }

    @Override public void setAlpha(byte alpha) {}
    @Override public void setScale(int scale) {}

    @Override
    public void draw(Graphics g, int cameraX, int cameraY) {
        for (int i = 0; i < flameCount; i++) {
            flames[i].draw(g, cameraX, cameraY);
        }
    }

    @Override public int getCenterX() { return 0; }
    @Override public void setMode(byte mode) {}
    @Override public void setDepthOffset(int offset) {}
    @Override public int getCenterY() { return 0; }
    @Override public void setKind(byte kind) {}
    @Override public void setLayer(int layer) {}

    @Override
    public byte getPhase() {
        // The group's phase is the halo phase of the first flame only.
        return flames[0].getHaloState();
    }

    @Override public void setFlags(byte flags) {}
    @Override public void setOffsetX(int offsetX) {}
    @Override public int getWidth() { return 0; }

    @Override
    public void setX(int x) { this.originX = x; }

    @Override public int getHeight() { return 0; }

    @Override
    public void setY(int y) { this.originY = y; }

    @Override public int getX() { return 0; }
    @Override public int getY() { return 0; }

    @Override
    public void advanceFrame() {
        for (int i = 0; i < flameCount; i++) {
            flames[i].update();
        }
    }

    @Override public int getBottomY() { return 0; }
    /**
     * Completion is judged only by the last flame reaching state 3.
     */
    @Override public boolean isDone() {	return flames[flameCount - 1].state == 3; }
    @Override public void reset() {}
    @Override public byte getKind() { return 0; }
}
