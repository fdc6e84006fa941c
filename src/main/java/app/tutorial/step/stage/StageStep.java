package app.tutorial.step.stage;

import app.game2.GameMain;
import engine.Scene;

/**
 * Tracker of tutorial stage 3 (the field): mode counts the scenes begun so far (0 fight, 1 shop);
 * the next one begins only after the current one has closed.
 */
public class StageStep {

    private static Scene current;
    public static byte mode = 0;

    public static void start(Scene step) {
        if (current == null) {
            current = step;
            GameMain.switchScene(current);
            mode++;
        }
    }

    /**
     * Ignored unless step is the one currently open.
     */
    public static void close(Scene step) {
        if (current == step) {
            GameMain.switchScene((Scene) null);
            current = null;
        }
    }
}
