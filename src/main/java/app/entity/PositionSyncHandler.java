/*
 * Handles message 23, which places one creature on the map. It reads an int id, x and y as
 * unsigned bytes, an animation byte, a direction byte and a flag byte, plus an extra block that is
 * read only to skip it. When the id is the controller's own role, it updates the role's direction,
 * sends two one-byte replies, snaps the role and map view to the new tile, resumes any queued
 * movement, and reads a trailing time limit. Any other id creates or moves a Creature in the
 * static actorsById table.
 */
package app.entity;

import app.entity.effect.Overlay;
import app.game.GameResetter;
import app.game2.GameMain;
import app.game3.GameScreen;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import net.valroza.PacketHandler;

public class PositionSyncHandler implements PacketHandler {
    final SceneController registry;

    public PositionSyncHandler(SceneController controller) {
        this.registry = controller;
    }

    @Override
    public String getMessageId() {
        // The id is returned as the string "23", matching how ids are keyed elsewhere.
        return String.valueOf(23);
    }

    @Override
    public void handle(ByteArrayInputStream stream) {
        DataReader in = new DataReader(stream);
        try {
            int i = in.readInt();
            // Masking with 255 keeps coordinates in 0..255 instead of -128..127, so a sent byte of
            // -1 becomes tile 255.
            int x = in.readByte() & 255;
            int y = in.readByte() & 255;
            byte animation = in.readByte();
            byte direction = in.readByte();
            byte q = in.readByte();
            // optional trailing block: read and discarded
            if (q != 0 && q == 1) {
                // Only flag value 1 carries this block. Its fields are read just to move the
                // stream forward, so the long read later for the role lines up.
                in.readUTF();
                in.readByte();
                in.readLong();
                in.readLong();
            }
            if (i == registry.role.id) {
                // Both branches send byte -69; the direction is changed only when it differs.
                if (registry.role.direction != direction) {
                    registry.role.setDirection(direction);
                    GameMain.loader.sendByte((byte) -69);
                } else {
                    GameMain.loader.sendByte((byte) -69);
                }
            }
            if (registry.role.id == i) {
                registry.role.stopMoving();
                GameMain.loader.sendByte((byte) -47);
                // Pending refresh is cleared only when the tile actually changes.
                if (registry.role.tileX != x || registry.role.tileY != y) {
                    registry.role.setRefreshPending(false);
                }
                registry.role.tileX = x;
                registry.role.tileY = y;
                // This overwrites the direction set above with animation plus 4, so animation 0
                // gives direction 4.
                registry.role.setDirection(animation + 4);
                // Pixels are tiles times 48, so tile 10 gives pixel 480.
                registry.role.pixelX = registry.role.tileX * 48;
                registry.role.pixelY = registry.role.tileY * 48;
                registry.mapView.clearCells();
                registry.mapView.recenter();
                registry.mapView.centerView();
                registry.role.setAction(null);
                // Adds the role to the shared actor table if it is missing, so id lookups also
                // find the player.
                if (!SceneController.actorsById.containsKey(String.valueOf(registry.role.id))) {
                    SceneController.actorsById.put(String.valueOf(registry.role.id), registry.role);
                }
                // With a banner, only the previous cell is reset. Without one, queued moves are
                // also advanced from the new cell.
                if (registry.role.banner != null) {
                    registry.role.prevCol = registry.role.tileX;
                    registry.role.prevRow = registry.role.tileY;
                } else if (!registry.role.moves.isEmpty()) {
                    registry.role.prevCol = registry.role.tileX;
                    registry.role.prevRow = registry.role.tileY;
                    registry.role.updateMove();
                }
                registry.role.rebuildSprite();
                if (registry.role.mapType == 0 || registry.role.mapType == 3) {
                    if (GameScreen.miniMapPanel != null) {
                        GameScreen.miniMapPanel.setPlayer(registry.role);
                    }
                }
                registry.mapView.flushDirty();
                // This long is present only in messages for the role. A value of -1 is kept as -1;
                // otherwise milliseconds become whole seconds, so 90500 gives 90.
                long millis = in.readLong();
                if (millis == -1) {
                    GameResetter.timeLimit = -1;
                } else {
                    GameResetter.timeLimit = (int) (millis / 1000L);
                }
            } else {
                String id = String.valueOf(i);
                if (!SceneController.actorsById.containsKey(id)) {
                    // A creature is inside the window when it is within dirB rows and dirA columns
                    // of the role. For a role at (10,10) with dirA 5, x may be 5..15. Only
                    // creatures inside the window get an Overlay, and both cases pass y before x
                    // to the constructor.
                    if (y >= registry.role.tileY - registry.role.dirB && y <= registry.role.tileY + registry.role.dirB && x >= registry.role.tileX - registry.role.dirA && x <= registry.role.tileX + registry.role.dirA) {
                        Creature creature = new Creature(i, y, x, animation);
                        SceneController.actorsById.put(id, creature);
                        creature.setIcon(registry.shadowImage);
                        creature.setOverlay(new Overlay());
                    } else {
                        SceneController.actorsById.put(id, new Creature(i, y, x, animation));
                        registry.getActor(id).setIcon(registry.shadowImage);
                    }
                } else {
                    // A known creature is snapped to its new cell and facing without creating
                    // anything.
                    registry.getActor(id).tileX = x;
                    registry.getActor(id).tileY = y;
                    registry.getActor(id).setDirection(animation + 4);
                    registry.getActor(id).pixelX = registry.getActor(id).tileX * 48;
                    registry.getActor(id).pixelY = registry.getActor(id).tileY * 48;
                }
            }
        } catch (IOException e) {
            // On a read failure, any fields already applied stay applied.
            e.printStackTrace();
        }
    }
}
