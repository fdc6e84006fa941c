/*
 * Holds one burst piece's offset from its BurstEffect; each update adds Trig.cosScaled and
 * Trig.sinScaled of the two constructor values to x and y, and the owner reads x, y and kind when
 * drawing.
 */
package game.effect;

import geometry.Trig;

class BurstPiece {
    private int speedX;

    private int speedY;

    final BurstEffect owner;

    int x;

    int y;

    byte kind;

    public BurstPiece(BurstEffect owner, int speedX, int speedY) {
        {
            this.owner = owner;
            this.speedX = speedX;
            this.speedY = speedY;

        }
    }

    final void update() {
        {
            this.x += Trig.cosScaled(this.speedX, this.speedY);
            this.y += Trig.sinScaled(this.speedX, this.speedY);
        }
    }

    final void reset() {
    }

}
