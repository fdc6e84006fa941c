package app.entity.effect;

import platform.ui.graphics.Graphics;

/**
 * A pulsing marker drawn at a creature: kind 0 is the status glow. setDuration gives its life in
 * seconds; 0 keeps it until released.
 */
public class Effect {
    private static final int[] COLORS = {0xFFD700, 0x66CCFF, 0xFF6666};
    private final int kind;
    private int duration;
    private long startTime = System.currentTimeMillis();
    private int pulse;
    private boolean growing = true;
    private boolean released;

    public Effect(int kind) {
        this.kind = kind;
    }

    public void setDuration(byte seconds) {
        this.duration = seconds;
        this.startTime = System.currentTimeMillis();
    }

    /**
     * The anchor is a J2ME anchor for the marker's box: 33 (bottom, centre) puts it above (x, y).
     */
    public void render(Graphics g, int x, int y, int anchor) {
        if (this.isFinished()) {
            return;
        }
        int size = 10 + this.pulse;
        int left = (anchor & 1) != 0 ? x - (size >> 1) : (anchor & 8) != 0 ? x - size : x;
        int top = (anchor & 32) != 0 ? y - size : (anchor & 2) != 0 ? y - (size >> 1) : y;
        g.setColor(COLORS[this.kind % COLORS.length]);
        g.fillArc(left, top, size, size, 0, 360);
    }

    public void update() {
        // The size swings between 10 and 16 pixels.
        this.pulse += this.growing ? 1 : -1;
        if (this.pulse >= 6 || this.pulse <= 0) {
            this.growing = !this.growing;
        }
    }

    public boolean isFinished() {
        return this.released || this.duration > 0 && System.currentTimeMillis() - this.startTime >= this.duration * 1000L;
    }

    public void release() {
        this.released = true;
    }
}
