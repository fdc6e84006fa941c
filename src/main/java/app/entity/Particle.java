/*
 * One rising particle owned by a BulletGroup. Each render draws its frame sequence at height y
 * above the base, and every third render lifts it by speed. On reaching limitY it either re-rolls
 * its start and limit (when the group is reversed) or removes itself from the group's airborne or
 * grounded list, depending on fromAir.
 */
package app.entity;

import app.game.RandomUtil;
import platform.ui.graphics.Graphics;

public class Particle {
    private byte startX;
    private byte limitY;
    private FrameSequence animation;
    private byte frameTick;
    BulletGroup group;
    private byte speed;
    private byte y;
    private boolean fromAir;

    /**
     * Airborne particles use bound 50 shifted by -10 for the start and a limit of 40 plus a random
     * part. Grounded ones use bound 70 shifted by -11 and a limit of 60 plus a random part. Speed
     * is 2 plus randomBelow(2).
     */
    private void randomize(boolean airborne) {
        if (airborne) {
            this.startX = (byte)(RandomUtil.randomBelow(50) - 10);
            this.limitY = (byte)(RandomUtil.randomBelow(10) + 40);
        } else {
            this.startX = (byte)(RandomUtil.randomBelow(70) - 11);
            this.limitY = (byte)(RandomUtil.randomBelow(10) + 60);
        }
        this.speed = (byte)(RandomUtil.randomBelow(2) + 2);
    }

    public void render(Graphics graphics, int x, int y) {
        this.animation.render(graphics, this.startX + x - 18, y - this.y);
        if (this.frameTick < 2) {
            ++this.frameTick;
        } else {
            this.frameTick = 0;
            // Example: speed 3 with limitY 45 reaches 45 after 15 lifts, which is 45 render calls,
            // and then y snaps back to 0.
            this.y = (byte)(this.y + this.speed);
            if (this.y >= this.limitY) {
                this.y = 0;
                if (this.group.reversed) {
                    this.randomize(this.fromAir);
                } else if (this.fromAir) {
                    this.group.airborne.removeElement(this);
                } else {
                    this.group.grounded.removeElement(this);
                }
            }
        }
    }
}
