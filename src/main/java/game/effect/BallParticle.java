/*
 * Models one ball of a BallBurst: it moves by its velocity, falls under a gravity of one per step,
 * cycles frames 0 to 2, and reports to its owner's doneCount when it stops.
 */
package game.effect;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import game2.MathUtil;

class BallParticle {
    private byte frame;
    private int frameDelay;
    private int frameTick;
    int x;
    final BallBurst owner;
    private Image[] frames;
    int y;
    private int velocityY;
    private boolean alive;
    private int velocityX;
    
    final void step() {
        if (this.alive) {
            this.x += this.velocityX;
            this.y += this.velocityY;
            // velocityY starts between -3 and 3 and rises by 1 each step after moving; from -3 it
            // reaches 9 on the twelfth step, so no particle lives longer than 12 steps.
            ++this.velocityY;
            if (this.velocityY > 8) {
                // Setting alive to false stops both step and draw, which keeps each particle from
                // counting twice.
                ++this.owner.doneCount;
                this.alive = false;
            }
            else {
                ++this.frameTick;
                // With frameDelay 4, the frame moves on every fourth step that the particle
                // survives.
                if (this.frameTick >= this.frameDelay) {
                    this.frameTick = 0;
                    ++this.frame;
                    if (this.frame > 2) {
                        this.frame = 0;
                        ++this.owner.doneCount;
                        this.alive = false;
                    }
                }
            }
        }
    }
    
    final void draw(final Graphics g, final int cameraX, final int cameraY) {
        if (this.alive) {
            g.drawImage(this.frames[this.frame], this.x - cameraX, this.y - cameraY, 3);
        }
    }
    
    BallParticle(final BallBurst owner, final Image[] frames) {
        this.owner = owner;
        this.frameDelay = 4;
        this.alive = true;
        this.frames = frames;
        this.velocityY = MathUtil.randomInRange(-3, 3);
        this.velocityX = MathUtil.randomInRange(-3, 3);
    }
}
