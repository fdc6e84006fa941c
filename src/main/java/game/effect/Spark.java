/*
 * Moves one image by random steps from MathUtil.randomInRange(-3, 3), increasing its step along y
 * by one per update until vx passes 8; render draws it only while alive.
 */
package game.effect;

import game2.MathUtil;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class Spark {
    final SoilObject owner;

    int x;
    int y;
    private boolean alive;
    private Image frame;
    private int vx;
    private int vy;

    Spark(SoilObject owner, Image frame) {
        {
            this.owner = owner;
            this.alive = true;
            this.frame = frame;
            this.vx = MathUtil.randomInRange(-3, 3);
            this.vy = MathUtil.randomInRange(-3, 3);

        }
    }

    final void update() {

        if (this.alive) {
            // Despite the names, vy is the constant x step and vx the y step that grows by 1 per
            // update.
            this.x += this.vy;
            this.y += this.vx;
            this.vx += 1;

            // Once it has fallen far enough the spark dies and is counted by its owner
            if (this.vx > 8) {
                this.owner.hits += 1;
                this.alive = false;

            }
        }
    }

    final void render(Graphics g, int xOffset, int yOffset) {

        if (this.alive) {
            g.drawImage(this.frame, this.x - xOffset, this.y - yOffset, 3);

        }
    }

}
