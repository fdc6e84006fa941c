/*
 * Static record of tutorial flows. open shows a scene only when no flow is open yet, or when close
 * has marked the last opened flow complete. save and load persist the completion bytes under a key
 * built from the save slot. reset must run before state is indexed.
 */
package app.tutorial.flow;

import app.game2.GameMain;
import app.storage.DataStore;
import app.tutorial.GameSettings;
import engine.Scene;

/**
 * Flow control stack for tutorial UI navigation.
 * Tracks which flow screens have been opened/completed.
 */
public class FlowStack {

    private static byte[] state;
    private static Scene current;
    public static byte depth = 0;

    public static void reset() {
        state = new byte[4];
    }

    public static void open(Scene screen) {
        // Example: at depth 0, open makes depth 1. Closing that scene sets state[0] to 1, which
        // lets the next open run and reach depth 2.
        if (depth == 0 || state[depth - 1] == 1) {
            current = screen;
            GameMain.switchScene(current);
            depth++;
        }
    }

    public static void save() {
        if (state != null) {
            DataStore.writeBytes(
                    GameSettings.getSaveSlot() + "_EquipmentBlock",
                    state, 1);
        }
    }

    public static void close(Scene screen) {
        if (current == screen) {
            GameMain.switchScene((Scene) null);
            current = null;
            state[depth - 1] = 1;
        }
    }

    public static void load() {
        if (DataStore.fileExists(
                GameSettings.getSaveSlot() + "_EquipmentBlock")) {
            state = DataStore.readBytes(
                    GameSettings.getSaveSlot() + "_EquipmentBlock",
                    state, 1);
        }
    }
}
