/*
 * An eleven-frame smoke puff that plays once. drawAt draws the current frame and advances it,
 * while paint does nothing, so the owner must call drawAt every frame. Every Renderable getter
 * returns zero or null, so a RenderQueue sorts it at z-order 0.
 */
package sprite2;

import app.ui.layout.BaseView;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class SmokeSprite extends BaseView implements Renderable {

    private Image[] frames = new Image[11];
    private byte frameIndex;
    private byte posX;
    private byte posY;
    private boolean finished;
    private byte delay;

    public SmokeSprite(int x, int y) {
        int i = 0;
        while (i < 11) {
            this.frames[i] = loadBitmap("nsmoke" + i + ".png", 29);
            ++i;
            i = (byte) i;
        }
        // Coordinates are kept as bytes, so values outside -128 to 127 wrap.
        this.posX = (byte) x;
        this.posY = (byte) y;
    }

    @Override
    public void paint(Graphics g) {
    }

    public void drawAt(Graphics g, int x, int y) {
        g.drawImage(this.frames[this.frameIndex], x + 24, y, 33);
        this.advanceFrame();
    }

    public boolean isFinished() {
        return this.finished;
    }

    @Override
    public void setPriority(int layer) {
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public void setState(int state) {
    }

    @Override
    public void advanceFrame() {
        // The first call only uses up the one-step delay, and each later call moves one frame
        // until index 10. The call after that sets finished and leaves the last frame showing, so
        // finished turns true on the twelfth call.
        if (this.delay < 1) {
            ++this.delay;
        } else if (this.frameIndex < this.frames.length - 1) {
            ++this.frameIndex;
        } else if (this.frameIndex >= this.frames.length - 1) {
            this.finished = true;
        }
    }

    @Override
    public byte getDepth() {
        return 0;
    }

    @Override
    public byte getFlags() {
        return 0;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public short getOffsetX() {
        return 0;
    }

    @Override
    public short getOffsetY() {
        return 0;
    }

    @Override
    public byte getKind() {
        return 0;
    }

    @Override
    public int getZOrder() {
        return 0;
    }

    @Override
    public int getSize() {
        return 0;
    }
}
