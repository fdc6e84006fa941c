/*
 * A clod of soil that waits a delay scaled by the tile value, then flies from a point beside and
 * above the target toward (startX, startY), trailing smoke and speeding up each frame. On landing
 * it switches to eight Spark pieces scattered around the target and plays the soil sound once. It
 * is done when the package-level hits counter reaches the number of pieces. The state runs 0 wait,
 * 1 flight, 2 scatter, 3 done, and draw shows only the flight or the scatter.
 */
package game.effect;

import engine.GameCanvas;
import game2.MathUtil;
import game2.Renderable;
import game2.Updatable;
import geometry.Trig;
import app.graphics.FrameArchive;
import sound.SoundManager;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class SoilObject implements Entity, Updatable, Renderable {
    private byte state;
    int hits;
    private boolean done;
    private int layer;
    private int timer;
    private boolean soundPlayed;
    private Image image;
    private int startX;
    private int startY;
    private int speed;
    private int duration;
    private int angle;
    private int x;
    private int y;
    private int offsetX;
    private int offsetY;
    private SmokeEmitter smoke;
    private Image[] frames;
    private Spark[] particles;

    public SoilObject(FrameArchive archive, byte side, int startX, int startY, int tile) {
        this.image = archive.getImage("soil.png");
        this.startX = startX;
        this.startY = startY;
        // Both grow with the tile value: tile 2 gives a starting speed of 36 and a 20-frame wait.
        this.speed = (tile * 10) + 16;
        this.duration = tile * 10;
        // Side 0 starts 60 pixels left of the target and side 1 60 pixels right, both half a
        // screen height above it. The smoke is offset 20 pixels up and toward that side.
        if (side == (byte) 0) {
            this.angle = Trig.angleBetween(startX - 80, 0, startX, startY);
            this.x = startX - 60;
            this.y = startY - (GameCanvas.screenHeight >> 1);
            this.offsetX = -20;
            this.offsetY = -20;
        } else if (side == (byte) 1) {
            this.x = startX + 60;
            this.y = startY - (GameCanvas.screenHeight >> 1);
            this.offsetX = 20;
            this.offsetY = -20;
        }
        this.smoke = new SmokeEmitter(archive);
        this.smoke.setSpawnInterval((byte) 1);
        this.smoke.setX(this.x + this.offsetX);
        this.smoke.setY(this.y + this.offsetY);
        // Depth offset of the smoke is set to the angle from the target to the flying clod.
        this.smoke.setDepthOffset(Trig.angleBetween(startX, startY, this.x, this.y));
        this.frames = new Image[5];
        for (int i = 0; i < this.frames.length; i++) {
            this.frames[i] = archive.getImage("soil" + i + ".png");
        }
        this.particles = new Spark[8];
        for (int k = 0; k < this.particles.length; k++) {
            // One of the five soil images is picked at random for each piece, since
            // randomInRange(0, 4) includes both ends.
            this.particles[k] = new Spark(this, this.frames[MathUtil.randomInRange(0, 4)]);
            if (side == (byte) 0) {
                // Side 0 scatters pieces over startX..startX+20 and other sides over
                // startX-10..startX+16. Both use startY ±13 vertically.
                this.particles[k].x = MathUtil.randomInRange(startX, startX + 20);
            } else {
                this.particles[k].x = MathUtil.randomInRange(startX - 10, startX + 16);
            }
            this.particles[k].y = MathUtil.randomInRange(startY - 13, startY + 13);
        }
        SoundManager.load("/res/music/soil.wav", "soil");
    }

    @Override
    public void setAlpha(byte value) {
    }

    @Override
    public void setScale(int val) {
    }

    @Override
    public void draw(Graphics g, int cameraX, int cameraY) {
        if (this.state == (byte) 1) {
            g.drawImage(this.image, this.x - cameraX, this.y - cameraY, 3);
            this.smoke.draw(g, cameraX, cameraY);
        } else if (this.state == (byte) 2) {
            int length = this.particles.length;
            for (int i = 0; i < length; i++) {
                this.particles[i].render(g, cameraX, cameraY);
            }
        }
    }

    @Override
    public int getCenterX() {
        return 0;
    }

    @Override
    public void setMode(byte value) {
    }

    @Override
    public void setDepthOffset(int value) {
    }

    @Override
    public int getCenterY() {
        return 0;
    }

    @Override
    public void setKind(byte value) {
    }

    @Override
    public void setLayer(int layer) {
        this.layer = layer;
    }

    @Override
    public byte getPhase() {
        return this.state;
    }

    @Override
    public void setFlags(byte value) {
    }

    @Override
    public void setOffsetX(int val) {
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public void setX(int val) {
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void setY(int val) {
    }

    @Override
    public int getX() {
        return 0;
    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public void advanceFrame() {
        switch (this.state) {
            case (byte) 0:
                this.timer++;
                if (this.timer >= this.duration) {
                    this.state = (byte) 1;
                }
                break;
            case (byte) 1:
                // The smoke is jittered up to 15 pixels each way around the clod every frame.
                this.smoke.setX(this.x + this.offsetX + MathUtil.randomInRange(-15, 15));
                this.smoke.setY(this.y + this.offsetY + MathUtil.randomInRange(-15, 15));
                this.smoke.advanceFrame();
                // The angle is recomputed each frame from the target to the current point, and the
                // step is subtracted, so the clod moves back toward the target.
                this.angle = Trig.angleBetween(this.startX, this.startY, this.x, this.y);
                // Each axis steps only while it is farther than speed from the target. Otherwise
                // it snaps to the target exactly, which lets the equality test below end the
                // flight.
                if (Math.abs(this.startX - this.x) > this.speed) {
                    this.x -= Trig.cosScaled(this.angle, this.speed);
                } else {
                    this.x = this.startX;
                }
                if (Math.abs(this.startY - this.y) > this.speed) {
                    this.y -= Trig.sinScaled(this.angle, this.speed);
                } else {
                    this.y = this.startY;
                }
                if (this.x == this.startX && this.y == this.startY) {
                    this.state = (byte) 2;
                }
                // Speed grows by one per flight frame, so the clod accelerates.
                this.speed++;
                break;
            case (byte) 2: {
                playSoilSound();
                int length = this.particles.length;
                for (int i = 0; i < length; i++) {
                    this.particles[i].update();
                }
                // The object finishes once hits reaches the eight pieces.
                if (this.hits >= length) {
                    this.state = (byte) 3;
                    this.done = true;
                }
                break;
            }
            default:
                break;
        }
    }

    public void playSoilSound() {
        if (!this.soundPlayed) {
            this.soundPlayed = true;
            SoundManager.play("soil", 1);
        }
    }

    @Override
    public int getBottomY() {
        return this.layer;
    }

    @Override
    public boolean isDone() {
        return this.done;
    }

    @Override
    public void reset() {
    }

    @Override
    public byte getKind() {
        return (byte) 0;
    }
}
