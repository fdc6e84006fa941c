/*
 * Loads a numbered image sequence from a FrameArchive and steps through it on a tick counter. Each
 * advance call counts ticks and moves to the next frame every ticksPerFrame calls, then either
 * wraps to the first frame or holds the last one. draw renders whichever frame is current, and the
 * public finished flag tells callers the sequence has run past its end.
 */
package game.effect;

import app.graphics.FrameArchive;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class AnimatedFrames {
    // When set, the animation stays on its last frame after finishing
    private boolean loop;

    private Image[] frames;

    private int frameCount;

    private byte frameIndex;

    private int tick;

    private int ticksPerFrame;

    /**
     * Set only when a frame step happens: true once the index runs past the last frame, false on
     * the next ordinary step, so a wrapping sequence reports it until index 1 is reached while a
     * holding one keeps it true.
     */
    public boolean finished;

    /**
     * Loads images named prefix plus index plus ".png", so prefix "magic" with frameCount 12 reads
     * "magic0.png" to "magic11.png"; loop keeps its default false.
     */
    public AnimatedFrames(FrameArchive archive, String prefix,
                          int frameCount, int ticksPerFrame) {
        {
            this.frameCount = frameCount;
            this.ticksPerFrame = ticksPerFrame;
            this.frames = new Image[frameCount];
            {
                for (int i = 0; i < frameCount; i++) {
                    this.frames[i] = archive.getImage(((new StringBuilder(String.valueOf(prefix)))
							.append(i).append(".png")).toString());
                }

            }
        }
    }

    public AnimatedFrames(FrameArchive archive, String prefix,
                          int frameCount, int ticksPerFrame, boolean loop) {
        {
            this.frameCount = frameCount;
            this.ticksPerFrame = ticksPerFrame;
            this.frames = new Image[frameCount];
            {
                for (int i = 0; i < frameCount; i++) {
                    this.frames[i] = archive.getImage(((new StringBuilder(String.valueOf(prefix)))
							.append(i).append(".png")).toString());
                }
                this.loop = loop;

            }
        }
    }

    public void advance() {
        {
            this.tick++;
            // With ticksPerFrame 2 the index moves on every second call.
            if (this.tick >= this.ticksPerFrame) {
                this.tick = 0;
                this.frameIndex++;
                if (this.frameIndex >= this.frameCount) {
                    if (this.loop)
                        this.frameIndex = (byte) (this.frameCount - 1);
                    else {
                        this.frameIndex = 0;
                    }
                    this.finished = true;
                } else {
                    this.finished = false;
                }
            }

        }

    }

    public void draw(Graphics g, int x, int y, int anchor) {
        {
            g.drawImage(this.frames[this.frameIndex], x, y,
                    anchor);
        }
    }

    public byte getFrameIndex() {
        return this.frameIndex;
    }
}
