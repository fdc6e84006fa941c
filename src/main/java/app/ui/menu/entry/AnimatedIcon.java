/*
 * Loads a fixed set of frame images chosen by a kind code and cycles through them. The constructor
 * fills frames and sizes the view from one frame, paint draws the current frame, and advanceFrame
 * moves the frame index on a tick schedule set per kind; ItemUseButton calls it once after each
 * paint. Kinds 0 to 3 animate, while kind 4 has a single frame and no case in advanceFrame, so it
 * stays on frame 0.
 */
package app.ui.menu.entry;

import app.ui.layout.BaseView;
import app.ui.shop.ImageCache;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class AnimatedIcon extends BaseView {
    private Image[] frames;
    private byte frameIndex;
    private byte frameTick;
    private byte kind;
    /**
     * Frame counts indexed by kind for kinds 0 to 3. Kinds 2 and 3 size their arrays from it,
     * kinds 0 and 1 hard-code matching counts, and advanceFrame wraps the index against it.
     */
    private byte[] frameCounts = new byte[] { 3, 2, 8, 3 };

    public AnimatedIcon(int type) {
        this.kind = (byte) type;

        int width = 0, height = 0;
        if (this.kind == 0) {
            this.frames = new Image[3];

            this.frames[0] = ImageCache.acquireImage("chucai1.png", 29);
            this.frames[1] = ImageCache.acquireImage("chucai2.png", 29);
            this.frames[2] = ImageCache.acquireImage("chucai3.png", 29);

            // Size comes from the second frame, so kinds 0 to 3 need at least two frames; kind 4
            // uses its only frame.
            width = this.frames[1].getWidth();
            height = this.frames[1].getHeight();
        } else if (this.kind == 1) {
            this.frames = new Image[2];

            this.frames[0] = ImageCache.acquireImage("boxcai1.png", 29);
            this.frames[1] = ImageCache.acquireImage("boxcai2.png", 29);

            width = this.frames[1].getWidth();
            height = this.frames[1].getHeight();
        } else if (this.kind == 2) {
            this.frames = new Image[this.frameCounts[this.kind]];

            for (int i = 0; i < this.frameCounts[this.kind]; i++) {
                this.frames[i] = ImageCache.acquireImage("cs" + (i + 1) + ".png", 29);
            }

            width = this.frames[1].getWidth();
            height = this.frames[1].getHeight();
        } else if (this.kind == 3) {
            this.frames = new Image[this.frameCounts[this.kind]];

            for (int i = 0; i < this.frameCounts[this.kind]; i++) {
                this.frames[i] = ImageCache.acquireImage("dialog" + i + ".png", 29);
            }

            width = this.frames[1].getWidth();
            height = this.frames[1].getHeight();
        } else if (this.kind == 4) {
            this.frames = new Image[1];

            this.frames[0] = ImageCache.acquireImage("chuzhong1.png", 29);

            width = this.frames[0].getWidth();
            height = this.frames[0].getHeight();
        }

        // anchorX and anchorY are inherited; a kind outside 0 to 4 reaches here with frames null
        // and width and height still 0.
        this.setBounds(this.anchorX, this.anchorY, width, height, 20);
    }

    @Override
    public void paint(Graphics g) {
        // frameIndex stays below the kind's frame count because advanceFrame wraps it back to 0.
        g.drawImage(this.frames[this.frameIndex], this.getDrawX(), this.getDrawY(), 3);
    }

    public void advanceFrame() {
        switch (this.kind) {
            case 0:
            case 2:
                // compares the tick count before incrementing it
                if (this.frameTick++ == 3) {
                    // The tick goes 0, 1, 2, 3 and matches on the fourth call, then resets to 0,
                    // so each frame shows for four calls; kind 0 runs frames 0, 1, 2, 0 over
                    // twelve calls.
                    this.frameIndex++;
                    if (this.frameIndex > this.frameCounts[this.kind] - 1) {
                        this.frameIndex = 0;
                    }

                    this.frameTick = 0;
                }
                break;
            case 1:
                // Same scheme with threshold 9, so each of kind 1's two frames lasts ten calls.
                if (this.frameTick++ == 9) {
                    this.frameIndex++;
                    if (this.frameIndex > this.frameCounts[this.kind] - 1) {
                        this.frameIndex = 0;
                    }

                    this.frameTick = 0;
                }
                break;
            case 3:
                // Kind 3 holds frame 0 until tick 10, then advances every five ticks: tick 15
                // gives frame 2, tick 20 frame 3, which wraps to 0 and resets the tick, so the
                // cycle is 10 + 5 + 5 calls.
                this.frameTick++;
                if (this.frameIndex == 0) {
                    if (this.frameTick % 10 == 0) {
                        this.frameIndex++;
                    }
                } else if ((this.frameTick - 10) % 5 == 0) {
                    this.frameIndex++;
                    if (this.frameIndex > this.frameCounts[this.kind] - 1) {
                        this.frameIndex = 0;
                        this.frameTick = 0;
                    }
                }
        }

    }
}
