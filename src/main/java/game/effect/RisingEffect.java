/*
 * Moves one image up from its start position with growing speed until it reaches minY, holds it
 * there, then reports done. advanceFrame runs phase 0, the rise, then phase 1, the hold, and plays
 * the "up" sound on its first call. The sound is loaded in the constructor, so it exists before
 * that call.
 */
package game.effect;

import game2.Renderable;
import game2.Updatable;
import app.graphics.FrameArchive;
import sound.SoundManager;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class RisingEffect implements Entity, Updatable, Renderable {
    private int minY;

    private int speed;

    private Image image;

    private int frame;

    private int holdFrames;

    private int startY;

    private byte phase;

    private int x;

    private int y;

    private boolean finished;

    private boolean soundPlayed;

    public RisingEffect(FrameArchive archive, String imageName,
                        int x, int y, int minY) {
        {
            this.speed = 2;
            this.holdFrames = 20;
            this.x = x;
            this.y = y;
            this.minY = minY;
            // The rise distance, kept so setY can recompute minY; y 100 with minY 60 gives 40.
            this.startY = y - minY;
            this.image = archive.getImage(imageName);
            SoundManager.load("/res/music/up.wav", "up");

        }
    }

    @Override
    public void setAlpha(byte alpha) {
    }

    @Override
    public void setScale(int scale) {
    }

    @Override
    public void draw(Graphics g, int xOffset, int yOffset) {
        {
            g.drawImage(this.image, this.x - xOffset, this.y - yOffset, 33);
        }
    }

    @Override
    public int getCenterX() {
        return 0;
    }

    @Override
    public void setMode(byte mode) {
    }

    @Override
    public void setDepthOffset(int depthOffset) {
    }

    @Override
    public int getCenterY() {
        return 0;
    }

    @Override
    public void setKind(byte kind) {
    }

    @Override
    public void setLayer(int layer) {
    }

    @Override
    public byte getPhase() {
        return 0;
    }

    @Override
    public void setFlags(byte flags) {
    }

    @Override
    public void setOffsetX(int offsetX) {
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public void setX(int xPos) {
        this.x = xPos;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    /**
     * With startY 40, setY(200) gives minY 160, so the image still rises 40 pixels.
     */
    @Override
    public void setY(int yPos) {
        // Keep the rise distance when the effect is moved
        this.minY = ((-this.startY) + yPos);
        this.y = yPos;
    }

    @Override
    public int getX() {
        return this.x;
    }

    @Override
    public int getY() {
        return this.y;
    }

    @Override
    public void advanceFrame() {
        playUpSound();
        switch (this.phase) {
            // Starting at y 100 with minY 60, y runs 98, 95, 91, 86, 80, 73, 65 and then 56, which
            // is clamped to 60 and switches to phase 1 on the eighth call.
            case 0:
                // Rise with increasing speed until the top is reached
                this.y -= this.speed;
                this.speed++;
                if (this.y < this.minY) {
                    this.y = this.minY;
                    this.phase = 1;
                }
                break;
            case 1:
                this.frame += 1;
                // The hold lasts until frame exceeds holdFrames 20, so finished turns true on the
                // twenty-first call in phase 1.
                if (this.frame > this.holdFrames)
                    this.finished = true;
                break;
        }

    }

    /**
     * Guarded by soundPlayed, so advanceFrame can call it on every tick while the sound plays only
     * on the first.
     */
    public void playUpSound() {
        {
            if (!this.soundPlayed) {
                this.soundPlayed = true;
                SoundManager.play("up", 1);

            }
        }
    }

    @Override
    public int getBottomY() {
        return 0;
    }

    @Override
    public boolean isDone() {
        return this.finished;
    }

    @Override
    public void reset() {
    }

    @Override
    public byte getKind() {
        return 0;
    }
}
