/*
 * Models one clod of a DirtShower, whose state the owner sets: 0 hidden, 1 shown in place, 2
 * falling, 3 landed and hidden again; only state 2 moves.
 */
package game.effect;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import game2.MathUtil;

class DirtClod {
    byte state;
    private Image image;
    private byte velocityY;
    private byte velocityX;
    final DirtShower owner;
    int y;
    private int x;
    
    final void step() {
        switch (this.state) {
            case 2: {
                this.x += this.velocityX;
                this.y += this.velocityY;
                // velocityY starts between -3 and -6 and rises by 1 per step, so it passes 8 after
                // 12 to 15 steps. State 3 is never stepped, so landedCount rises once per clod.
                ++this.velocityY;
                if (this.velocityY > 8) {
                    ++this.owner.landedCount;
                    this.state = 3;
                    break;
                }
                break;
            }
        }
    }
    
    final void draw(final Graphics g, final int cameraX, final int cameraY) {
        switch (this.state) {
            case 1:
            case 2: {
                g.drawImage(this.image, this.x - cameraX, this.y - cameraY, 3);
                break;
            }
        }
    }
    
    DirtClod(final DirtShower owner, final Image image, final int x, final int y) {
        this.owner = owner;
        this.image = image;
        this.x = x;
        this.y = y;
        // Sideways speed is 0 to 2 with a random sign; a 0 keeps the clod falling straight.
        this.velocityX = (byte)MathUtil.randomInRange(0, 2);
        if (MathUtil.randomInRange(0, 1) == 0) {
            this.velocityX *= -1;
        }
        this.velocityY = (byte)(-MathUtil.randomInRange(3, 6));
    }
}
