/*
 * Builds StageActors by type, handing each the offset rows for its frames.
 */
package game.level;

import engine.Scene;

public class StageFactory extends Scene {
    /**
     * Rows are indexed by type, with one entry per frame; type 2 draws without them.
     */
    private static byte[][] xOffsets = new byte[][]{{5, 5}, {4, 4}, new byte[0], {5, 5}, {5, 5, 5, 5}, {4, 4}, {6, 6}, {2, 2}, {28, 28}, {21}, {0, -6, -6}, {28, 28}};
    private static byte[][] yOffsets = new byte[][]{{10, 7}, {5, 3}, new byte[0], {10, 7}, {6, 4, 6, 4}, {3, 1}, {16, 14}, {8, 6}, {14, 3}, {6}, {16, 7, 4}, {14, 3}};

    public static StageActor create(int type) {
        // A type outside 0 to 11 fails here with an index exception.
        return new StageActor((byte) type, xOffsets[type], yOffsets[type]);
    }
}
