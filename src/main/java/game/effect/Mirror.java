/*
 * A mirror effect that draws a themed still image and, while its state is 1, a three-frame glow
 * animation over it. State is set from outside through setKind and read back through getPhase.
 * Each advanceFrame plays the mirror sound once, on the first call, whatever the state. In state 1
 * it counts six frames, then moves to state 2 and reports done. The layer given through setLayer
 * is returned as getBottomY. Most other Entity setters and getters do nothing or return 0.
 */
package game.effect;

import game2.Renderable;
import game2.Updatable;
import app.graphics.FrameArchive;
import sound.SoundManager;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class Mirror implements Entity, Updatable, Renderable {
    private byte state;
    private int timer;
    private boolean finished;
    private int layer;
    private boolean soundPlayed;
    private Image image;
    private AnimatedSprite glow;
    private int x;
    private int y;

    public Mirror(FrameArchive graphics, byte theme, int x, int y, byte initialState) {
        // Pivot rows for the glow animation, one per frame, passed straight to AnimatedSprite.
        byte[][] pivots = new byte[3][];
        pivots[0] = new byte[]{(byte) 4, (byte) 6};
        pivots[1] = new byte[]{(byte) 4, (byte) 13};
        pivots[2] = new byte[]{(byte) 4, (byte) 23};
        if (theme == (byte) 0) {
            this.image = graphics.getImage("mirror0.png");
        } else if (theme == (byte) 1) {
            this.image = graphics.getImage("mirror1.png");
        }
        this.glow = new AnimatedSprite(graphics, "light", 3, 1, pivots);
        this.glow.setX(x);
        this.glow.setY(y);
        this.x = x;
        this.y = y;
        // Loaded under the key "mirror" so playMirrorSound can play it by that key later.
        SoundManager.load("/res/music/mirror.wav", "mirror");
    }

    @Override
    public void setAlpha(byte value) {
    }

    @Override
    public void setScale(int val) {
    }

    @Override
    public void draw(Graphics g, int cameraX, int cameraY) {
        g.drawImage(this.image, this.x - cameraX, this.y - cameraY, 20);
        if (this.state == (byte) 1) {
            this.glow.draw(g, cameraX, cameraY);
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
        this.state = value;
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

    /**
     * The glow is moved with the mirror so the two stay aligned.
     */
    @Override
    public void setX(int val) {
        this.x = val;
        this.glow.setX(val);
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void setY(int val) {
        this.y = val;
        this.glow.setY(val);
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
        playMirrorSound();
        switch (this.state) {
            case (byte) 1:
                this.timer++;
                this.glow.advanceFrame();
                // The timer only runs in state 1, so the glow plays for six advanceFrame calls
                // after the state is set to 1.
                if (this.timer >= 6) {
                    this.state = (byte) 2;
                    this.finished = true;
                }
                break;
            default:
                break;
        }
    }

    public void playMirrorSound() {
        if (!this.soundPlayed) {
            this.soundPlayed = true;
            SoundManager.play("mirror", 1);
        }
    }

    @Override
    public int getBottomY() {
        return this.layer;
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
        return (byte) 0;
    }
}
