package map;

import engine.GameCanvas;
import java.util.Random;
import platform.ui.graphics.Graphics;

/**
 * The weather layer some maps draw under their tiles: in mode 1, flakes drifting down the screen.
 * It does nothing until start is called, and release stops it.
 */
public class MapListener {
    private static final int COUNT = 40;
    private int mode;
    private int[] xs;
    private int[] ys;
    private final Random random = new Random();

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void start() {
        this.xs = new int[COUNT];
        this.ys = new int[COUNT];
        for (int i = 0; i < COUNT; i++) {
            this.xs[i] = this.random.nextInt(Math.max(1, GameCanvas.screenWidth));
            this.ys[i] = this.random.nextInt(Math.max(1, GameCanvas.screenHeight));
        }
    }

    public void paint(Graphics g) {
        if (this.xs == null || this.mode != 1) {
            return;
        }
        g.setColor(0xFFFFFF);
        for (int i = 0; i < COUNT; i++) {
            g.fillArc(this.xs[i], this.ys[i], 4, 4, 0, 360);
            // Each flake falls 2 px and drifts 1 px sideways per frame, then wraps to the top.
            this.ys[i] += 2;
            this.xs[i] += (i & 1) == 0 ? 1 : -1;
            if (this.ys[i] > GameCanvas.screenHeight) {
                this.ys[i] = 0;
                this.xs[i] = this.random.nextInt(Math.max(1, GameCanvas.screenWidth));
            }
        }
    }

    public void release() {
        this.xs = null;
        this.ys = null;
    }
}
