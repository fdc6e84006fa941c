/*
 * Moves one ice shard to its grid slot while the block gathers, then pushes it out and lets it
 * fall when the block shatters. It reports each finished stage to its IceEffect. Stages 0 and 4
 * are not drawn.
 */
package game.effect;

import game2.MathUtil;
import geometry.Trig;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class IceParticle {
    int x;
    int y;
    int targetX;
    int targetY;
    byte stage;
    final IceEffect owner;
    private Image image;
    byte step;
    byte drift;
    private short angle;

    IceParticle(IceEffect owner, Image frame) {
        this.owner = owner;
        this.image = frame;
    }

    final void update() {
        switch (this.stage) {
            case 1:
                // The step grows by 4 on each update, so shards speed up as they fly; an axis
                // within one step of its target snaps to it.
                this.step += 4;
                this.angle = (short)Trig.angleBetween(this.targetX, this.targetY, this.x, this.y);
                if (Math.abs(this.targetX - this.x) > this.step) {
                    this.x -= Trig.cosScaled(this.angle, this.step);
                } else {
                    this.x = this.targetX;
                }

                if (Math.abs(this.targetY - this.y) > this.step) {
                    this.y -= Trig.sinScaled(this.angle, this.step);
                } else {
                    this.y = this.targetY;
                }

                if (this.x == this.targetX && this.y == this.targetY) {
                    // Stores a negative step of 3 to 6 as the starting speed for the later burst.
                    this.step = (byte) -MathUtil.randomInRange(3, 6);
                    ++this.owner.finishedCount;
                    this.stage = 2;
                }
                break;
            case 3:
                this.x += this.drift;
                // Each update adds step to y and then raises it by one until it passes 8. Starting
                // at -4, y moves by -4 through 8: 13 updates and a net 26 pixels.
                this.y += this.step;
                ++this.step;
                if (this.step > 8) {
                    ++this.owner.finishedCount;
                    this.stage = 4;
                }
        }

    }

    final void render(Graphics g, int x, int y) {
        if (this.stage > 0 && this.stage < 4) {
            g.drawImage(this.image, this.x - x, this.y - y, 3);
        }

    }
}
