package app.tutorial.guide;

import app.game2.GameMain;
import engine.Scene;

/**
 * Tracker of tutorial stage 0 (the quest guide). currentStep counts the guide scenes begun so far
 * (0 opening, 1 action menu, 2 quest dialog, 3 task list, 4 and 5 transfer, 6 and 7 field, 8 quest
 * dialog again, 9 end); the next one begins only after the current one has closed.
 */
public class TutorialRunner {

    private static Scene current;
    public static byte currentStep = 0;

    public static void start(Scene step) {
        if (current == null) {
            current = step;
            GameMain.switchScene(current);
            currentStep++;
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
