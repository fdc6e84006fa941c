/*
 * Shows a burst of ten BallParticle objects that share images loaded as ball0.png to ball4.png.
 * setX and setY scatter the particles around a point, advanceFrame steps each of them, and each
 * particle adds one to doneCount when it stops. finished turns true once that count reaches the
 * particle count. Most other Entity methods are empty or return 0, and getBottomY returns the
 * depth passed to setLayer.
 */
package game.effect;

import app.graphics.FrameArchive;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import game2.MathUtil;
import game2.Renderable;
import game2.Updatable;

public class BallBurst implements Entity, Updatable, Renderable {
    private boolean finished;
    private int depth;
    private BallParticle[] particles;
    private int particleCount;
    /**
     * Incremented by BallParticle; each particle adds to it exactly once, when it stops being
     * alive.
     */
    int doneCount;
    
    public BallBurst(final FrameArchive res) {
        final Image[] images = new Image[5];
        for (int i = 0; i < images.length; ++i) {
            images[i] = res.getImage("ball" + i + ".png");
        }
        this.particleCount = 10;
        this.particles = new BallParticle[this.particleCount];
        for (int j = 0; j < this.particleCount; ++j) {
            // Each particle gets random velocities now, but its position stays 0,0 until setX and
            // setY are called.
            this.particles[j] = new BallParticle(this, images);
        }
    }
    
    @Override
    public void setAlpha(final byte mode) {
    }
    
    @Override
    public void setScale(final int scale) {
    }
    
    @Override
    public void draw(final Graphics g, final int cameraX, final int cameraY) {
        for (int i = 0; i < this.particleCount; ++i) {
            this.particles[i].draw(g, cameraX, cameraY);
        }
    }
    
    @Override
    public int getCenterX() {
        return 0;
    }
    
    @Override
    public void setMode(final byte mode) {
    }
    
    @Override
    public void setDepthOffset(final int offset) {
    }
    
    @Override
    public int getCenterY() {
        return 0;
    }
    
    @Override
    public void setKind(final byte kind) {
    }
    
    @Override
    public void setLayer(final int depth) {
        this.depth = depth;
    }
    
    @Override
    public byte getPhase() {
        return 0;
    }
    
    @Override
    public void setFlags(final byte flags) {
    }
    
    @Override
    public void setOffsetX(final int offsetX) {
    }
    
    @Override
    public int getWidth() {
        return 0;
    }
    
    @Override
    public void setX(final int x) {
        // Each particle draws its own random x between x - 13 and x + 13, so calling this again
        // scatters them afresh.
        for (int i = 0; i < this.particleCount; ++i) {
            this.particles[i].x = MathUtil.randomInRange(x - 13, x + 13);
        }
    }
    
    @Override
    public int getHeight() {
        return 0;
    }
    
    @Override
    public void setY(final int y) {
        for (int i = 0; i < this.particleCount; ++i) {
            this.particles[i].y = MathUtil.randomInRange(y - 13, y + 13);
        }
    }
    
    @Override
    public int getX() {
        return 0;
    }
    
    @Override
    public int getY() {
        return 0;
    }
    
    @Override
    public void advanceFrame() {
        for (int i = 0; i < this.particleCount; ++i) {
            this.particles[i].step();
        }
        // Checked after the particles step, so finished turns true on the same call as the last
        // particle stops.
        if (this.doneCount >= this.particleCount) {
            this.finished = true;
        }
    }
    
    @Override
    public int getBottomY() {
        return this.depth;
    }
    
    @Override
    public boolean isDone() {
        return this.finished;
    }
    
    @Override
    public void reset() {
    }
    
    @Override
    public byte getKind() {
        return 0;
    }
}
