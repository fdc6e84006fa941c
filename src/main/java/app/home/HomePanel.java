/*
 * Shows a HomeWindow and slides it horizontally into the middle of the screen. show() builds the
 * window at x = screenWidth and stores the centered x. Each update() then moves the window toward
 * that x until it arrives, and after that update() does nothing. Painting and touches go straight
 * to the window, with onDrag calling handlePress and onPress calling handleRelease. frame is null
 * until show() runs, so show() must come before paint or any touch.
 */
package app.home;

import platform.ui.graphics.Graphics;
import app.ui.shop.TextUtil;
import engine.GameCanvas;
import engine.Scene;

public class HomePanel extends Scene {
    private String label;
    private byte state;
    private HomeWindow frame;
    private int frameX;
    /**
     * Value of state while the slide is running; 0 means the window is idle.
     */
    private final byte ready = 1;

    public HomePanel(String label) {
        this.label = label;
    }

    @Override
    public void update() {
        if (state == ready) {
            int target = frameX;
            int current = frame.getX();
            // Moves x toward the target with step argument 2; once next equals the target, state
            // drops to 0 and update stops touching the frame.
            int next = TextUtil.easeTowardsBy(target, current, 2);

            frame.setPosition(next, frame.getTop());
            if (next == target) {
                state = 0;
            }
        }
    }

    @Override
    public void onDrag(int x, int y) {
        frame.handlePress(x, y);
    }

    @Override
    public void paint(Graphics g) {
        frame.paint(g);
    }

    @Override
    public void onPress(int x, int y) {
        frame.handleRelease(x, y);
    }

    @Override
    public void show() {
        int screenWidth = GameCanvas.screenWidth;
        int screenHeight = GameCanvas.screenHeight;
        byte someNum1 = 45;
        short someNum2 = 449;
        // The window is pushed down only when the screen has room: with screenHeight 640, (640 -
        // 88 - 45 - 449) >> 1 = 29, so windowY = 117; on shorter screens baseY is not positive and
        // windowY stays 88.
        int baseY = screenHeight - 88 - someNum1;
        baseY -= someNum2;
        baseY >>= 1;

        int windowY = 88;
        if (baseY > 0) {
            windowY += baseY;
        }

        this.frame = new HomeWindow(label, screenWidth, windowY);
        // >> binds after the subtraction, so frameX is (screenWidth - span) / 2, the centered x
        // that update slides toward.
        this.frameX = GameCanvas.screenWidth - frame.getSpan() >> 1;
        // The window starts just off the right edge and slides in from the next update.
        this.state = ready;
    }
}
