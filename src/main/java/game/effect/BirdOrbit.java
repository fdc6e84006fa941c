/*
 * Holds one bird's angle on an ellipse and turns it into an image side and an offset from the
 * effect's anchor.
 */
package game.effect;

import geometry.Trig;

class BirdOrbit {
    int angle;
    byte side;
    int frameX;
    int frameY;
    final BirdEffect owner;

    BirdOrbit(BirdEffect owner) {
        this.owner = owner;
    }

    final void advance() {
        this.angle -= 10;
        // Going below zero wraps to 360, e.g. 0 becomes -10 and then 360.
        if (this.angle < 0) {
            this.angle = 360;
        }

        if (this.angle < 180) {
            this.side = 0;
        } else {
            this.side = 1;
        }

        // elliptical orbit: 20 wide, 10 high
        this.frameX = Trig.cosScaled(this.angle, 20);
        this.frameY = Trig.sinScaled(this.angle, 10);
    }
}
