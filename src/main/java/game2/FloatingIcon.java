/*
 * Holds the position and motion state of one floating coin icon drawn through a four-frame strip
 * animation; FloatTextLayer moves it in a straight line at first and later calls move and
 * moveVertical on each frame.
 */
package game2;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class FloatingIcon {
    int x;
    int y;
    int age;
    int direction;
    int kind;
    byte speed;
    byte bobOffset;
    byte bobDirection;
    byte life;
    byte stepCounter;
    byte fallPhase;
    byte fallSpeed;
    boolean finished;
    private FrameStripAnimation sprite;

    public FloatingIcon(int px, int py, int dir, int initialY, int type, Image image) {
        age = -5;
        x = px;
        y = py;
        direction = dir;
        // age starts at the caller's initialY, so a negative value makes y first rise and then
        // fall as age climbs through zero in drawFloats.
        age = initialY;
        kind = type;
        sprite = new FrameStripAnimation(image);
        life = 15;
        speed = 1;
        fallSpeed = 3;
    }

    /**
     * Steps x by speed in the facing direction and swings bobOffset between 4 and -4, turning at
     * each end.
     */
    public void move() {
        if (direction == 1) {
            x -= speed;
        } else {
            x += speed;
        }
        if (bobDirection == 0) {
            bobOffset += speed;
            if (bobOffset >= 4) {
                bobDirection = 1;
            }
        } else if (bobDirection == 1) {
            bobOffset -= speed;
            if (bobOffset <= -4) {
                bobDirection = 0;
            }
        }
    }

    public void draw(Graphics g, int drawX, int drawY) {
        sprite.draw(g, drawX, drawY);
    }

    /**
     * Moves y up by fallSpeed for two calls, then down for two, then stays put in phase 2, so the
     * net shift is zero.
     */
    public void moveVertical() {
        if (fallPhase == 0) {
            y -= fallSpeed;

            stepCounter++;
            if (stepCounter == 2) {
                fallPhase = 1;
                stepCounter = 0;
            }
        } else if (fallPhase == 1) {
            y += fallSpeed;

            stepCounter++;
            if (stepCounter == 2) {
                fallPhase = 2;
                stepCounter = 0;
            }
        }
    }
}
