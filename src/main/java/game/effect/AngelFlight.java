/*
 * Moves a two-frame angel image along two shrinking spirals with a pause between them, and is
 * stepped and drawn by the RiseEffect that owns it. Each step first advances the wing frame and
 * then runs the movement stage held in mode: 0 spirals into the base point, 1 waits there, 2
 * spirals into a second centre, and 3 stops moving. RiseEffect reads mode to time its own states,
 * so these stage values are shared between the two classes.
 */
package game.effect;

import app.graphics.FrameArchive;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import geometry.Trig;

class AngelFlight {
    private int x;
    private int y;
    private int radius;
    private int angle;
    private int frame;
    private int animTick;
    private int frameInterval;
    final RiseEffect owner;
    private Image[] images;
    private int baseX;
    private int baseY;
    private int shrinkStep;
    byte mode;
    private int pauseTicks;
    private int pauseLimit;
    
    AngelFlight(final RiseEffect owner, final FrameArchive res, final int baseX, final int baseY) {
        this.owner = owner;
        this.frameInterval = 1;
        this.radius = 200;
        this.shrinkStep = 20;
        this.pauseLimit = 10;
        this.angle = 315;
        this.baseX = baseX;
        this.baseY = baseY;
        // The start point lies on the circle of radius 200 around the base point, at angle 315.
        this.x = this.baseX + Trig.cosScaled(this.angle, this.radius);
        this.y = this.baseY + Trig.sinScaled(this.angle, this.radius);
        this.images = new Image[2];
        for (int i = 0; i < this.images.length; ++i) {
            this.images[i] = res.getImage("angel" + i + ".png");
        }
    }
    
    final void step() {
        ++this.animTick;
        // With frameInterval 1, animTick must reach 2 before the frame flips, so the two frames
        // alternate every second call.
        if (this.animTick > this.frameInterval) {
            this.animTick = 0;
            ++this.frame;
            if (this.frame > 1) {
                this.frame = 0;
            }
        }
        switch (this.mode) {
            case 0: {
                // spiral inwards towards the base point
                if (this.radius - this.shrinkStep > 0) {
                    this.radius -= this.shrinkStep;
                    this.angle += 4;
                    if (this.angle >= 360) {
                        this.angle = 0;
                    }
                    this.x = this.baseX + Trig.cosScaled(this.angle, this.radius);
                    this.y = this.baseY + Trig.sinScaled(this.angle, this.radius);
                    break;
                }
                this.x = this.baseX;
                this.y = this.baseY;
                this.mode = 1;
                break;
            }
            case 1: {
                ++this.pauseTicks;
                // With pauseLimit 10, mode 1 lasts 11 calls before the second spiral starts.
                if (this.pauseTicks > this.pauseLimit) {
                    this.radius = 250;
                    // The new centre is placed 250 away from the resting point, in direction 225;
                    // the spiral then starts at angle 45, which points the opposite way.
                    this.baseX = this.x + Trig.cosScaled(225, this.radius);
                    this.baseY = this.y + Trig.sinScaled(225, this.radius);
                    this.angle = 45;
                    this.mode = 2;
                    break;
                }
                break;
            }
            case 2: {
                // From 250, twelve shrinks reach 10; on the thirteenth call the angel snaps to the
                // new centre and mode becomes 3, after which step only animates the wings.
                if (this.radius - this.shrinkStep > 0) {
                    this.radius -= this.shrinkStep;
                    this.angle += 4;
                    if (this.angle >= 360) {
                        this.angle = 0;
                    }
                    this.x = this.baseX + Trig.cosScaled(this.angle, this.radius);
                    this.y = this.baseY + Trig.sinScaled(this.angle, this.radius);
                    break;
                }
                this.x = this.baseX;
                this.y = this.baseY;
                this.mode = 3;
                break;
            }
        }
    }
    
    final void draw(final Graphics g, final int cameraX, final int cameraY) {
        // Position is the angel's world point minus the camera, with 3 as the last drawImage
        // argument.
        g.drawImage(this.images[this.frame], this.x - cameraX, this.y - cameraY, 3);
    }
}
