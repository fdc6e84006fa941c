package app.tutorial;

import app.game3.GameScreen;
import app.item.UseItemGuard;
import app.storage.DataStore;
import app.tutorial.flow.FlowStack;
import engine.GameCanvas;

/**
 * Newbie tutorial switches. The tutorial has four stages (0 quest guide, 1 item use, 2 equipment,
 * 3 field); stepStates holds one byte per stage: 0 not reached, 1 running, 2 done. The states are
 * saved per role.
 */
public class GameSettings {

    /** Set once the welcome scene has been shown in this session. */
    public static boolean paused;
    public static byte[] stepStates = new byte[4];

    /**
     * Loads the saved stage states of the current role (a new role starts at stage 0) and the
     * progress of the stage trackers.
     */
    public static void init() {
        stepStates = new byte[] {1, 0, 0, 0};
        if (DataStore.fileExists(getSaveSlot() + "_Tutorial")) {
            stepStates = DataStore.readBytes(getSaveSlot() + "_Tutorial", stepStates, 1);
        }
        FlowStack.reset();
        FlowStack.load();
        UseItemGuard.init();
        UseItemGuard.load();
    }

    public static void save() {
        DataStore.writeBytes(getSaveSlot() + "_Tutorial", stepStates, 1);
        FlowStack.save();
        UseItemGuard.save();
    }

    /** True while some stage is running. */
    public static boolean isTutorialOn() {
        for (int i = 0; i < stepStates.length; i++) {
            if (stepStates[i] == 1) {
                return true;
            }
        }
        return false;
    }

    /** True while the given stage is the running one. */
    public static boolean isStepEnabled(byte step) {
        return step >= 0 && step < stepStates.length && stepStates[step] == 1;
    }

    /** Ends the running stage and starts the next one, then saves. */
    public static void advance(byte step) {
        stepStates[step] = 2;
        if (step + 1 < stepStates.length) {
            stepStates[step + 1] = 1;
        }
        save();
    }

    /** Ends the whole tutorial (exit button on a hint). */
    public static void finish() {
        for (int i = 0; i < stepStates.length; i++) {
            stepStates[i] = 2;
        }
        save();
    }

    /** Key prefix of the role's tutorial files. */
    public static String getSaveSlot() {
        return String.valueOf(GameScreen.world.id);
    }

    /** A screen-sized dimming mask (ARGB, row by row). */
    public static int[] createPixels() {
        int[] pixels = new int[GameCanvas.screenWidth * GameCanvas.screenHeight];
        java.util.Arrays.fill(pixels, 0xA0000000);
        return pixels;
    }
}
