/*
 * Draws four birds circling a point that follows a BattleActor at a fixed offset. draw recomputes
 * that point from the actor on every call and adds each bird's orbit offset, while advanceFrame
 * moves the birds along their orbits. isDone always returns false, so the flock never ends by
 * itself.
 */
package game.effect;

import app.graphics.FrameArchive;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import game2.Renderable;
import game2.Updatable;
import app.battle2.BattleActor;

public class BirdFlock implements Entity, Updatable, Renderable {
    private Image[] images;
    private BattleActor camera;
    private Bird[] birds;
    private int offsetX;
    private int offsetY;
    private int drawX;
    private int drawY;
    
    public BirdFlock(final FrameArchive res, final BattleActor camera, final int offsetX, final int offsetY) {
        this.camera = camera;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.images = new Image[2];
        this.images[0] = res.getImage("xiaoniao0.png");
        this.images[1] = res.getImage("xiaoniao1.png");
        this.birds = new Bird[4];
        for (int i = 0; i < this.birds.length; ++i) {
            this.birds[i] = new Bird(this);
            // Starting angles of 90, 180, 270 and 360 keep the four birds a quarter turn apart.
            this.birds[i].angle = (i + 1) * 90;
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
        // Overwrites drawX and drawY, so values from setX and setY last only until the next draw;
        // getX and getY report the last point drawn.
        this.drawX = this.camera.getX() + this.offsetX;
        this.drawY = this.camera.getY() + this.offsetY;
        for (int i = 0; i < this.birds.length; ++i) {
            g.drawImage(this.images[this.birds[i].frame], this.drawX + this.birds[i].x - cameraX, this.drawY + this.birds[i].y - cameraY, 3);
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
    public void setLayer(final int layer) {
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
    public void setX(final int drawX) {
        this.drawX = drawX;
    }
    
    @Override
    public int getHeight() {
        return 0;
    }
    
    @Override
    public void setY(final int drawY) {
        this.drawY = drawY;
    }
    
    @Override
    public int getX() {
        return this.drawX;
    }
    
    @Override
    public int getY() {
        return this.drawY;
    }
    
    @Override
    public void advanceFrame() {
        for (int i = 0; i < this.birds.length; ++i) {
            this.birds[i].step();
        }
    }
    
    @Override
    public int getBottomY() {
        // Always 0; setLayer is empty here, so the depth cannot be changed.
        return 0;
    }
    
    @Override
    public boolean isDone() {
        return false;
    }
    
    @Override
    public void reset() {
    }
    
    @Override
    public byte getKind() {
        return 0;
    }
}
