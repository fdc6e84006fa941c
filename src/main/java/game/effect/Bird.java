/*
 * Moves one bird of a BirdFlock around its flock's point: each step turns angle back by 10 and
 * shows frame 0 for angles below 180 and frame 1 otherwise.
 */
package game.effect;

import geometry.Trig;

class Bird {
    byte frame;
    int angle;
    final BirdFlock owner;
    int x;
    int y;
    
    final void step() {
        this.angle -= 10;
        if (this.angle < 0) {
            // The wrap resets to 360 rather than adding 360, so 5 goes to -5 and then becomes 360,
            // not 355.
            this.angle = 360;
        }
        if (this.angle < 180) {
            this.frame = 0;
        }
        else {
            this.frame = 1;
        }
        // elliptical orbit around the flock centre
        this.x = Trig.cosScaled(this.angle, 20);
        this.y = Trig.sinScaled(this.angle, 10);
    }
    
    Bird(final BirdFlock owner) {
        this.owner = owner;
    }
}
