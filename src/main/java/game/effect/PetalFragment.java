/*
 * Models one tinted fragment of a RiseEffect: after a random wait it moves down two pixels per
 * step while playing its frames once, and it adds one to the owner's risenCount after the last
 * frame. It is drawn only in phase 1, between the wait and that end.
 */
package game.effect;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import game2.MathUtil;

class PetalFragment {
    private int delay;
    private int y;
    private int frame;
    private Image[] frames;
    private int fallTicks;
    private int waitTicks;
    private int frameTicksMax;
    final RiseEffect owner;
    private byte phase;
    private int x;
    private int frameCount;
    
    final void step() {
        switch (this.phase) {
            case 0: {
                ++this.waitTicks;
                // With delay from 0 to 10, phase 1 begins on step delay + 1, and the movement
                // starts on the following step.
                if (this.waitTicks > this.delay) {
                    this.phase = 1;
                    break;
                }
                break;
            }
            case 1: {
                this.y += 2;
                ++this.fallTicks;
                // The frame moves every second step; starting from frame 0 to 2 with six frames,
                // the fall lasts 8 to 12 steps (for example, 12 from frame 0).
                if (this.fallTicks > this.frameTicksMax) {
                    this.fallTicks = 0;
                    ++this.frame;
                    if (this.frame >= this.frameCount) {
                        ++this.owner.risenCount;
                        this.phase = 2;
                        break;
                    }
                    break;
                }
                break;
            }
        }
    }
    
    PetalFragment(final RiseEffect owner, final Image[] frames) {
        this.owner = owner;
        this.frameTicksMax = 1;
        this.frames = frames;
        this.frameCount = this.frames.length;
        // Reads the owner's box, so the owner must set minX, maxX, minY and maxY before creating
        // fragments.
        this.x = MathUtil.randomInRange(owner.minX, owner.maxX);
        this.y = MathUtil.randomInRange(owner.minY, owner.maxY);
        this.frame = MathUtil.randomInRange(0, 2);
        this.delay = MathUtil.randomInRange(0, 10);
    }
    
    final void draw(final Graphics g, final int cameraX, final int cameraY) {
        if (this.phase == 1) {
            g.drawImage(this.frames[this.frame], this.x - cameraX, this.y - cameraY, 3);
        }
    }
}
