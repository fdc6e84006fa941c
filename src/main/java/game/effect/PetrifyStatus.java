/*
 * Draws the shared "stateframe.png" frame at its position and the "shihua.png" icon 4 pixels right
 * and 3 down from it. Nothing animates, and isDone always returns false; only setX and setY change
 * what is drawn.
 */
package game.effect;

import game2.Renderable;
import game2.Updatable;
import app.graphics.FrameArchive;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class PetrifyStatus implements Entity, Updatable, Renderable{

    private Image stateFrame;

    private Image petrifyIcon;

    private int x;

    private int y;

    /**
     * Both images are read once here and reused by every draw call.
     */
    public PetrifyStatus(FrameArchive archive) {
        {
            this.stateFrame = archive.getImage("stateframe.png");
            this.petrifyIcon = archive.getImage("shihua.png");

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
            // The frame is drawn first, so the icon is painted over it.
            g.drawImage(stateFrame, this.x - xOffset, this.y - yOffset, 20);
            g.drawImage(petrifyIcon, this.x + 4 - xOffset, this.y + 3 - yOffset,
                    20);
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

    @Override
    public void setY(int yPos) {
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

    /**
     * Has no body, so calls from the update loop change nothing.
     */
    @Override
    public void advanceFrame() {
    }

    @Override
    public int getBottomY() {
        return 0;
    }

    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public void reset() {
    }

    /**
     * A fixed kind code; PoisonStatus, SleepStatus and ConfusionStatus return 22, 23 and 25.
     */
    @Override
    public byte getKind() {
        return 24;
    }
}
