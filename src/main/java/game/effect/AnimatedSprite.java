/*
 * Holds either one still image or an array of frames loaded from a FrameArchive as prefix + index
 * (or id) + ".png", and the constructor chosen decides which extras are set: a frame delay,
 * per-frame pixel offsets, the loop flag, or a ColorFilter channel adjustment on each frame. draw
 * picks one of several drawing routes from the animated, hasOffsets and transform fields, and any
 * non-zero transform goes through GameCanvas.textBundle. advanceFrame moves the frame index on a
 * tick counter and raises finished at the end of the sequence, which callers read through isDone.
 */
package game.effect;

import app.graphics.ColorFilter;
import app.graphics.FrameArchive;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import engine.GameCanvas;
import game2.Renderable;

/**
 * Draws either one still image or a frame sequence at posX/posY minus the camera. Frame,
 * transform, position and depth are set from outside, and advanceFrame drives playback.
 */
public class AnimatedSprite implements Renderable {
    /**
     * Rewritten on every advanceFrame call, so it only describes the latest call.
     */
    public boolean finished;
    private boolean animated;
    private Image[] frames;
    public int frameCount;
    int frameDelay;
    private boolean hasOffsets;
    /**
     * Indexed as offsets[frame][0] for x and offsets[frame][1] for y, so it needs one pair for
     * every frame index that can be shown.
     */
    private byte[][] offsets;
    int tick;
    byte frame;
    private byte transform;
    private Image image;
    private int anchor;
    private int width;
    private int height;
    private int posX;
    private int posY;
    private int depth;
    /**
     * True holds the sequence on its last frame at the end; false wraps it back to frame 0.
     */
    private boolean loop;
    
    /**
     * Every animated constructor reads width and height from frames[0], so count (or frameIds)
     * must be non-empty or that access throws.
     */
    public AnimatedSprite(FrameArchive res, String prefix, int count, int delay, byte[][] offsets) {
        this.anchor = 20;
        this.animated = true;
        this.frameCount = count;
        this.frameDelay = delay;
        this.offsets = offsets;
        this.frames = new Image[count];
        for (int i = 0; i < count; ++i) {
            this.frames[i] = res.getImage(String.valueOf(prefix) + i + ".png");
        }
        this.hasOffsets = true;
        this.width = this.frames[0].getWidth();
        this.height = this.frames[0].getHeight();
    }
    
    /**
     * Still-image form: frames stays null. If advanceFrame is called on it, frameCount is 0, so
     * isDone turns true on the first call.
     */
    public AnimatedSprite(FrameArchive res, String prefix) {
        this.anchor = 20;
        this.animated = false;
        this.image = res.getImage(String.valueOf(prefix) + ".png");
        this.width = this.image.getWidth();
        this.height = this.image.getHeight();
    }
    
    /**
     * frameDelay stays 0 here, so advanceFrame moves to the next frame on every call.
     */
    public AnimatedSprite(FrameArchive res, String prefix, int count) {
        this.anchor = 20;
        this.animated = true;
        this.frameCount = count;
        this.frames = new Image[count];
        for (int i = 0; i < count; ++i) {
            this.frames[i] = res.getImage(String.valueOf(prefix) + i + ".png");
        }
        this.hasOffsets = false;
        this.width = this.frames[0].getWidth();
        this.height = this.frames[0].getHeight();
    }
    
    public AnimatedSprite(FrameArchive res, String prefix, int count, int delay) {
        this.anchor = 20;
        this.animated = true;
        this.frameCount = count;
        this.frames = new Image[count];
        this.frameDelay = delay;
        for (int i = 0; i < count; ++i) {
            this.frames[i] = res.getImage(String.valueOf(prefix) + i + ".png");
        }
        this.hasOffsets = false;
        this.width = this.frames[0].getWidth();
        this.height = this.frames[0].getHeight();
    }
    
    public AnimatedSprite(final FrameArchive res, String prefix, int count, int delay, final boolean loop) {
        this.anchor = 20;
        this.animated = true;
        this.frameCount = count;
        this.frameDelay = delay;
        this.frames = new Image[count];
        for (int i = 0; i < count; ++i) {
            this.frames[i] = res.getImage(String.valueOf(prefix) + i + ".png");
        }
        this.hasOffsets = false;
        this.width = this.frames[0].getWidth();
        this.height = this.frames[0].getHeight();
        this.loop = loop;
    }
    
    /**
     * The ids choose which numbered files load; for example ids {0, 2, 2, 1} load prefix0,
     * prefix2, prefix2 and prefix1, so one file can fill several slots.
     */
    public AnimatedSprite(final FrameArchive res, String prefix, byte[] frameIds, int delay) {
        this.anchor = 20;
        this.animated = true;
        this.frameCount = frameIds.length;
        this.frameDelay = delay;
        this.frames = new Image[this.frameCount];
        for (int i = 0; i < this.frameCount; ++i) {
            this.frames[i] = res.getImage(String.valueOf(prefix) + frameIds[i] + ".png");
        }
        this.hasOffsets = false;
        this.width = this.frames[0].getWidth();
        this.height = this.frames[0].getHeight();
    }
    
    public AnimatedSprite(FrameArchive res, String prefix, byte[] frameIds, int delay, byte[][] offsets) {
        this.anchor = 20;
        this.animated = true;
        this.frameCount = frameIds.length;
        this.frameDelay = delay;
        this.offsets = offsets;
        this.frames = new Image[this.frameCount];
        for (int i = 0; i < this.frameCount; ++i) {
            this.frames[i] = res.getImage(String.valueOf(prefix) + frameIds[i] + ".png");
        }
        this.hasOffsets = true;
        this.width = this.frames[0].getWidth();
        this.height = this.frames[0].getHeight();
    }
    
    /**
     * Only the first count ids are used, so frameIds needs at least count entries; frameDelay
     * stays 0.
     */
    public AnimatedSprite(final FrameArchive res, String prefix, int count, byte[] frameIds) {
        this.anchor = 20;
        this.animated = true;
        this.frameCount = count;
        this.frames = new Image[count];
        for (int i = 0; i < count; ++i) {
            this.frames[i] = res.getImage(String.valueOf(prefix) + frameIds[i] + ".png");
        }
        this.hasOffsets = false;
        this.width = this.frames[0].getWidth();
        this.height = this.frames[0].getHeight();
    }
    
    /**
     * Each frame is passed through ColorFilter.adjustChannels with 0 and the given red, green and
     * blue before it is stored.
     */
    public AnimatedSprite(FrameArchive res, final String prefix, final int count, final int delay, final int red, final int green, final int blue) {
        this.anchor = 20;
        this.animated = true;
        this.frameCount = count;
        this.frameDelay = delay;
        this.frames = new Image[count];
        for (int i = 0; i < count; ++i) {
            this.frames[i] = ColorFilter.adjustChannels(res.getImage(String.valueOf(prefix) + i + ".png"), 0, red, green, blue);
        }
        this.hasOffsets = false;
        this.width = this.frames[0].getWidth();
        this.height = this.frames[0].getHeight();
    }
    
    /**
     * The stored value is passed as the last drawImage argument only when the sprite is animated,
     * has no offsets and transform is 0. Every constructor starts it at 20.
     */
    public void setScale(final int anchor) {
        this.anchor = anchor;
    }
    
    /**
     * Empty here. Every drawing method calls it first, so an override runs before any image is
     * read.
     */
    public void ensureLoaded() {
    }
    
    @Override
    public void draw(final Graphics graphics, final int cameraX, final int cameraY) {
        this.ensureLoaded();
        if (this.animated) {
            if (this.hasOffsets) {
                // per-frame offsets are mirrored according to the transform
                switch (this.transform) {
                    // The x offset is used as given, but the y offset is measured up from the
                    // bottom of the first frame. Example: first frame 40 high, current frame 30
                    // high, y offset 4 gives posY + 40 - 30 - 4 = posY + 6.
                    case 5: {
                        GameCanvas.textBundle.draw(graphics, this.frames[this.frame], this.posX + this.offsets[this.frame][0] - cameraX, this.posY + this.frames[0].getHeight() - this.frames[this.frame].getHeight() - this.offsets[this.frame][1] - cameraY, this.transform);
                        break;
                    }
                    case 4: {
                        // Both offsets are measured back from the far edges of the first frame's
                        // width and height.
                        GameCanvas.textBundle.draw(graphics, this.frames[this.frame], this.posX + this.frames[0].getWidth() - this.frames[this.frame].getWidth() - this.offsets[this.frame][0] - cameraX, this.posY + this.frames[0].getHeight() - this.frames[this.frame].getHeight() - this.offsets[this.frame][1] - cameraY, this.transform);
                        break;
                    }
                    case 1: {
                        // Only the x offset is mirrored against the first frame's width; y is used
                        // as given.
                        GameCanvas.textBundle.draw(graphics, this.frames[this.frame], this.posX + this.frames[0].getWidth() - this.frames[this.frame].getWidth() - this.offsets[this.frame][0] - cameraX, this.posY + this.offsets[this.frame][1] - cameraY, this.transform);
                        break;
                    }
                    case 0: {
                        // Untransformed offset frames use a fixed 20 rather than the stored
                        // anchor. Any transform other than 0, 1, 4 or 5 draws nothing in this
                        // branch.
                        graphics.drawImage(this.frames[this.frame], this.posX + this.offsets[this.frame][0] - cameraX, this.posY + this.offsets[this.frame][1] - cameraY, 20);
                        break;
                    }
                }
            }
            else if (this.transform == 0) {
                graphics.drawImage(this.frames[this.frame], this.posX - cameraX, this.posY - cameraY, this.anchor);
            }
            else {
                GameCanvas.textBundle.draw(graphics, this.frames[this.frame], this.posX - cameraX, this.posY - cameraY, this.transform);
            }
        }
        else if (this.transform == 0) {
            graphics.drawImage(this.image, this.posX - cameraX, this.posY - cameraY, 20);
        }
        else {
            GameCanvas.textBundle.draw(graphics, this.image, this.posX - cameraX, this.posY - cameraY, this.transform);
        }
    }
    
    /**
     * Draws the current frame at the given point, ignoring posX, posY, camera and transform; a
     * still image draws nothing.
     */
    public void drawFrame(final Graphics graphics, final int x, final int y, final int anchor) {
        this.ensureLoaded();
        if (this.animated) {
            graphics.drawImage(this.frames[this.frame], x, y, anchor);
        }
    }
    
    public void drawAligned(final Graphics graphics, final int x, final int y, final int align, final int transform) {
        this.ensureLoaded();
        if (this.animated) {
            // Align 20 draws at x,y as given. Align 3 subtracts half the current frame's size: a
            // 32x24 frame at (100, 50) lands at (84, 38). Other values draw nothing.
            switch (align) {
                case 20: {
                    GameCanvas.textBundle.draw(graphics, this.frames[this.frame], x, y, transform);
                    break;
                }
                case 3: {
                    GameCanvas.textBundle.draw(graphics, this.frames[this.frame], x - (this.frames[this.frame].getWidth() >> 1), y - (this.frames[this.frame].getHeight() >> 1), transform);
                    break;
                }
            }
        }
    }
    
    @Override
    public int getCenterX() {
        // Width was fixed at construction from the first frame or the still image, not from the
        // current frame, so a 30-wide first frame gives posX + 15 whatever frame is showing.
        return this.posX + (this.width >> 1);
    }
    
    @Override
    public int getCenterY() {
        return this.posY + (this.height >> 1);
    }
    
    /**
     * Sets the frame index directly without a range check; draw indexes frames with it, so it must
     * stay below frameCount.
     */
    public void setKind(final byte frame) {
        this.frame = frame;
    }
    
    /**
     * Stored only for getBottomY, which returns it instead of a coordinate taken from the
     * position.
     */
    public void setLayer(final int depth) {
        this.depth = depth;
    }
    
    public byte getPhase() {
        return this.frame;
    }
    
    public void setFlags(final byte transform) {
        this.transform = transform;
    }
    
    /**
     * Unlike getCenterX, this reads the size of the frame currently selected.
     */
    public int getWidth() {
        return this.animated ? this.frames[this.frame].getWidth() : this.image.getWidth();
    }
    
    public void setX(final int posX) {
        this.posX = posX;
    }
    
    public int getHeight() {
        return this.animated ? this.frames[this.frame].getHeight() : this.image.getHeight();
    }
    
    public void setY(final int posY) {
        this.posY = posY;
    }
    
    public int getX() {
        return this.posX;
    }
    
    public int getY() {
        return this.posY;
    }
    
    /**
     * Called on every frame; sprites with a clip play it here, once.
     */
    public void playSound() {
    }

    /**
     * The frame moves when tick exceeds frameDelay, so each frame shows for frameDelay + 1 calls.
     * With frameDelay 2 and four frames, the frame changes on calls 3, 6, 9 and 12, and call 12
     * pushes it to 4, which sets finished.
     */
    public void advanceFrame() {
        // Runs before the tick on every call, including calls that do not change the frame.
        this.playSound();
        ++this.tick;
        if (this.tick > this.frameDelay) {
            this.tick = 0;
            ++this.frame;
        }
        if (this.frame >= this.frameCount) {
            if (this.loop) {
                this.frame = (byte)(this.frameCount - 1);
            }
            else {
                this.frame = 0;
            }
            // The else branch clears the flag once the index is back inside the range. With loop
            // false it is true for the one call that wraps; with loop true it is true only on the
            // calls that push the index past the end again.
            this.finished = true;
        }
        else {
            this.finished = false;
        }
    }
    
    @Override
    public int getBottomY() {
        // Returns the depth given to setLayer, not a value derived from posY or height.
        return this.depth;
    }
    
    public boolean isDone() {
        return this.finished;
    }
}
