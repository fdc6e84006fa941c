/*
 * Animates a small stage decoration: a two-frame background image with per-type frames drawn over
 * it. tickAnimation acts on every third call, flipping the background frame and running
 * updateFrame. The branch of updateFrame for the actor's type moves frameIndex or its motion state
 * and counts loops, and finished is set once loops reaches maxLoops while looping is false.
 * drawFrame lays out the same type's frames, and reset restores the counters.
 */
package game.level;

import app.ui.shop.ImageCache;
import engine.GameCanvas;
import geometry.Trig;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class StageActor {
    public int tickCount;
    protected byte frame;
    protected Image[] images;
    protected byte[][] anchors;
    private byte[] frameCounts;
    private byte frameIndex;
    private Image[] frames;
    private byte[] xOffsets;
    private byte[] yOffsets;
    private byte[] fixedYOffsets;
    private byte type;
    private byte maxLoops;
    private byte loops;
    private byte offsetY;
    private byte baseY;
    private byte pauseTicks;
    private byte moveX;
    private boolean looping;
    private boolean finished;
    private byte tickCounter;
    private byte[] yOffsetsAlt;
    private int angle;
    private int bobX;
    private int bobY;
    private byte phase;
    private byte phaseTicks;
    private byte timer;
    private boolean visible;

    public StageActor() {
        this.tickCount = 1;
        // Frame image count per type, indexed by type: type 4 loads four images and type 11 loads
        // six.
        this.frameCounts = new byte[]{2, 2, 2, 2, 4, 2, 2, 2, 2, 1, 3, 6};
        // Vertical offset per frame for type 11, one entry for each of its six frames; frame 2
        // sits 10 pixels above y.
        this.fixedYOffsets = new byte[]{0, -5, -10, -8, -4, 0};
        // Background frame 0 is drawn at the given point, and frame 1 is drawn one pixel right and
        // two pixels up.
        this.anchors = new byte[][]{new byte[2], {1, -2}};
        this.baseY = 8;
        this.moveX = -3;
        // Both entries are 1, so type 8 draws its held piece one pixel below y whatever
        // tickCounter is.
        this.yOffsetsAlt = new byte[]{1, 1};
        this.maxLoops = 8;
    }

    public StageActor(byte type, byte[] xOffsets, byte[] yOffsets) {
        this.tickCount = 1;
        this.frameCounts = new byte[]{2, 2, 2, 2, 4, 2, 2, 2, 2, 1, 3, 6};
        this.fixedYOffsets = new byte[]{0, -5, -10, -8, -4, 0};
        this.anchors = new byte[][]{new byte[2], {1, -2}};
        this.baseY = 8;
        this.moveX = -3;
        this.yOffsetsAlt = new byte[]{1, 1};
        this.maxLoops = 8;
        this.xOffsets = xOffsets;
        this.yOffsets = yOffsets;
        // type must be 0 to 11. It sizes frames from frameCounts and picks the image names, e.g.
        // type 4 loads "4-0.png" to "4-3.png".
        this.frames = new Image[this.frameCounts[type]];
        int i;
        if (type == 11) {
            for (i = 0; i < this.frameCounts[type]; ++i) {
                this.frames[i] = ImageCache.acquireImage("gan" + (i + 1) + ".png", 10);
            }
        } else {
            for (i = 0; i < this.frameCounts[type]; ++i) {
                this.frames[i] = ImageCache.acquireImage(type + "-" + i + ".png", 33);
            }
        }

        this.images = new Image[2];
        this.images[0] = ImageCache.acquireImage("1.png", 33);
        this.images[1] = ImageCache.acquireImage("2.png", 33);
        this.type = type;
    }

    /**
     * Used by type 9. Each call moves the bob offsets to the next angle and counts as one loop, so
     * with the default 8 loops the actor finishes after 8 calls.
     */
    private void updateOrbit() {
        this.bobX = Trig.cosScaled(this.angle, 3);
        this.bobY = Trig.sinScaled(this.angle, 3);
        this.angle += 20;
        // Angles run 0, 20, ... 360 and wrap only after 360 itself has been used, which gives 19
        // positions per lap.
        if (this.angle > 360) {
            this.angle = 0;
        }

        ++this.loops;
        if (!this.looping && this.loops == this.maxLoops) {
            this.finished = true;
        }

    }

    // Blinks four times, then advances through the remaining frames
    private void updateState() {
        switch (this.phase) {
            case 0:
                ++this.timer;
                // Visibility flips on every second call, so four flips take eight calls. Starting
                // hidden, the last flip hides the frame just before it is forced visible.
                if (this.timer % 2 == 0) {
                    this.visible = !this.visible;
                    ++this.phaseTicks;
                }

                if (this.phaseTicks == 4) {
                    // Setting timer to 1 makes phase 1 last a single call.
                    this.timer = 1;
                    this.phase = 1;
                    ++this.frameIndex;
                    this.visible = true;
                }
                break;
            case 1:
                if (this.timer < 1) {
                    ++this.timer;
                } else {
                    this.timer = 0;
                    this.phase = 2;
                    ++this.frameIndex;
                }
                break;
            case 2:
                if (this.timer < 1) {
                    ++this.timer;
                } else {
                    this.timer = 0;
                    // Phase 2 repeats itself, counting a loop every second call, so 8 loops take
                    // 16 calls while frameIndex stays at 2.
                    this.phase = 2;
                    ++this.loops;
                    if (!this.looping && this.loops == this.maxLoops) {
                        this.finished = true;
                    }
                }
                break;
            default:
                return;
        }

    }

    public void tickAnimation() {
        // Acts only when the value before the increment is a multiple of 3, i.e. on calls 3, 6, 9
        // and so on; frame alternates between 0 and 1.
        if (this.tickCount++ % 3 == 0) {
            ++this.frame;
            if (this.frame >= 2) {
                this.frame = 0;
            }

            this.updateFrame();
        }

    }

    public void setMaxLoops(int loops) {
        // Stored as a byte, so values above 127 wrap, e.g. 200 becomes -56. The byte loop counter
        // wraps the same way and meets that value after 200 loops.
        this.maxLoops = (byte) loops;
    }

    public void draw(Graphics g, int x, int y) {
        this.drawFrame(g, x, y);
    }

    public void updateFrame() {
        if (this.type == 2) {
            // Type 2 scrolls 4 pixels left per step and counts a loop past the combined width
            // limit. E.g. widths 20, 40 and 8 give 92, so offsetY runs 0, -4, ... -96 and resets
            // after 24 steps.
            this.offsetY -= 4;
            if (this.offsetY < -(this.frames[0].getWidth() + this.images[0].getWidth() + (this.frames[1].getWidth() << 2))) {
                this.offsetY = 0;
                ++this.loops;
                if (!this.looping && this.loops == this.maxLoops) {
                    this.finished = true;
                }
            }
        } else if (this.type == 6) {
            // Type 6 waits pauseTicks steps after each loop, and its moving piece is not drawn
            // during that wait.
            if (this.pauseTicks != 0) {
                --this.pauseTicks;
            } else {
                this.moveX += 2;
                // The piece moves down 2 pixels per step from -3 until it reaches board height
                // minus piece height. A board of 40 and a piece of 10 give 31 >= 30 after 17
                // steps.
                if (this.moveX >= this.images[0].getHeight() - this.frames[1].getHeight()) {
                    this.moveX = -3;
                    ++this.loops;
                    this.pauseTicks = 2;
                    if (!this.looping && this.loops == this.maxLoops) {
                        this.finished = true;
                    }
                }

                ++this.frameIndex;
                if (this.frameIndex > this.frameCounts[this.type] - 1) {
                    this.frameIndex = 0;
                }
            }
        } else if (this.type == 8) {
            // Type 8 steps frameIndex through 0, 1 and 2, then holds it at 2 and counts a loop
            // every second step.
            if (this.frameIndex < this.frameCounts[this.type]) {
                ++this.frameIndex;
            } else if (this.tickCounter < 1) {
                ++this.tickCounter;
            } else {
                this.tickCounter = 0;
                ++this.loops;
                if (!this.looping && this.loops == this.maxLoops) {
                    this.finished = true;
                }
            }
        } else if (this.type == 9) {
            this.updateOrbit();
        } else if (this.type == 10) {
            this.updateState();
        } else {
            // The remaining types cycle through their frames and count one loop per cycle. Type 4,
            // with 4 frames and 8 loops, finishes after 32 steps, i.e. 96 tickAnimation calls.
            ++this.frameIndex;
            if (this.frameIndex > this.frameCounts[this.type] - 1) {
                this.frameIndex = 0;
                ++this.loops;
                if (!this.looping && this.loops == this.maxLoops) {
                    this.finished = true;
                }
            }
        }

    }

    public void drawHighlighted(Graphics g, int x, int y) {
        // Draws the background for the current frame through GameCanvas.textBundle, then does the
        // normal frame drawing.
        GameCanvas.textBundle.draw(g, this.images[this.frame], x + this.anchors[this.frame][0], y + this.anchors[this.frame][1], 1);
        this.drawFrame(g, x, y);
    }

    public void drawFrame(Graphics g, int x, int y) {
        switch (this.type) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 5:
            case 7:
                g.drawImage(this.images[this.frame], x + this.anchors[this.frame][0], y + this.anchors[this.frame][1], 20);
                g.drawImage(this.frames[this.frameIndex], x + this.xOffsets[this.frameIndex], y + this.yOffsets[this.frameIndex], 20);
                break;
            case 2:
                g.drawImage(this.images[this.frame], x + this.anchors[this.frame][0], y + this.anchors[this.frame][1], 20);
                // The strip starts just right of the board, at x plus the board width, and offsetY
                // slides it left.
                int musicScore = this.images[0].getWidth();
                int ballRadius = this.frames[1].getWidth() + 2;
                // Clip to the board while the strip scrolls across it
                g.setClip(x - 5, y, musicScore + 10, this.images[0].getHeight());
                g.drawImage(this.frames[0], x + this.offsetY + musicScore, y + this.baseY, 20);

                for (int i = 0; i < 4; ++i) {
                    // Four copies of frames[1] follow frames[0], each spaced by its width plus 2.
                    g.drawImage(this.frames[1], x + this.offsetY + musicScore + this.frames[0].getWidth() + i * ballRadius + 2, y + this.baseY + 5, 20);
                }

                g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
                break;
            case 6:
                g.drawImage(this.images[this.frame], x + this.anchors[this.frame][0], y + this.anchors[this.frame][1], 20);
                g.drawImage(this.frames[0], x + this.xOffsets[this.frameIndex], y + this.yOffsets[this.frameIndex], 20);
                if (this.pauseTicks == 0) {
                    g.drawImage(this.frames[1], x + this.images[0].getWidth() - this.frames[1].getWidth() - 2, y + this.moveX, 20);
                }
                break;
            case 8:
                g.drawImage(this.images[this.frame], x + this.anchors[this.frame][0], y + this.anchors[this.frame][1], 20);
                // frames holds only two images for type 8, so index 2 is drawn as frames[1] with
                // the yOffsetsAlt offset.
                if (this.frameIndex == 2) {
                    g.drawImage(this.frames[1], x + this.xOffsets[1], y + this.yOffsetsAlt[this.tickCounter], 20);
                } else {
                    g.drawImage(this.frames[this.frameIndex], x + this.xOffsets[this.frameIndex], y + this.yOffsets[this.frameIndex], 20);
                }
                break;
            case 9:
                g.drawImage(this.images[this.frame], x + this.anchors[this.frame][0], y + this.anchors[this.frame][1], 20);
                g.drawImage(this.frames[this.frameIndex], x + this.xOffsets[this.frameIndex] + this.bobX, y + this.yOffsets[this.frameIndex] + this.bobY, 20);
                break;
            case 10:
                if (this.visible) {
                    g.drawImage(this.frames[this.frameIndex], x + this.xOffsets[this.frameIndex], y + this.yOffsets[this.frameIndex], 20);
                }
                break;
            case 11:
                // Type 11 draws no background, and its frames use fixedYOffsets rather than the
                // passed rows.
                g.drawImage(this.frames[this.frameIndex], x, y + this.fixedYOffsets[this.frameIndex], 33);
        }

    }

    public boolean isFinished() {
        return this.finished;
    }

    /**
     * tickCount, tickCounter and the orbit angle are not restored, so timing and orbit position
     * carry over between runs.
     */
    public void reset() {
        this.frameIndex = 0;
        this.frame = 0;
        this.offsetY = 0;
        this.baseY = 8;
        this.moveX = -3;
        this.pauseTicks = 0;
        this.loops = 0;
        this.finished = false;
        this.phase = 0;
        this.phaseTicks = 0;
        this.timer = 0;
        this.visible = false;
    }

    public byte getType() {
        return this.type;
    }
}
