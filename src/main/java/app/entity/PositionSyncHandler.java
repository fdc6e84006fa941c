package app.entity;

import app.entity.effect.Overlay;
import app.game.GameResetter;
import app.game2.GameMain;
import app.game3.GameScreen;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import net.valroza.PacketHandler;

/**
 * Handles message 23. It places the local role or another actor on a grid cell. The payload is an
 * int id, unsigned x and y, an animation byte, a direction byte, a flag byte and an optional
 * block; for the local role a long time limit follows.
 */
public class PositionSyncHandler implements PacketHandler {
    final SceneController registry;

    public PositionSyncHandler(SceneController controller) {
        this.registry = controller;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(23);
    }

    @Override
    public void handle(ByteArrayInputStream stream) {
        DataReader in = new DataReader(stream);
        try {
            int i = in.readInt();
            // Masking keeps cells in 0..255, so byte 0xC8 reads as 200 rather than -56.
            int x = in.readByte() & 255;
            int y = in.readByte() & 255;
            byte animation = in.readByte();
            byte direction = in.readByte();
            // A flag of 1 means four more fields follow. They must be consumed before the
            // time-limit long further down.
            byte q = in.readByte();
            // optional trailing block: read and discarded
            if (q != 0 && q == 1) {
                in.readUTF();
                in.readByte();
                in.readLong();
                in.readLong();
            }
            if (i == registry.role.id) {
                if (registry.role.getFacing() != direction) {
                    registry.role.setFacing(direction);
                    GameMain.loader.sendByte((byte) -69);
                } else {
                    GameMain.loader.sendByte((byte) -69);
                }
            }
            if (registry.role.id == i) {
                registry.role.stopMoving();
                GameMain.loader.sendByte((byte) -47);
                if (registry.role.x != x || registry.role.y != y) {
                    registry.role.refresh(false);
                }
                registry.role.x = x;
                registry.role.y = y;
                // setFacing gets the wire value plus 4, so 1 gives 5.
                registry.role.setFacing(animation + 4);
                // Cells are 48 pixels, so cell (3, 7) maps to pixel (144, 336).
                registry.role.pixelX = registry.role.x * 48;
                registry.role.pixelY = registry.role.y * 48;
                registry.mapView.clearCells();
                registry.mapView.recenter();
                registry.mapView.centerView();
                registry.role.setAnimation(0);
                // Keeps the role registered under its own id so lookups by id find it.
                if (!SceneController.actorsById.containsKey(String.valueOf(registry.role.id))) {
                    SceneController.actorsById.put(String.valueOf(registry.role.id), registry.role);
                }
                if (registry.role.moveTarget != null) {
                    registry.role.lastX = registry.role.x;
                    registry.role.lastY = registry.role.y;
                } else if (registry.role.queuedPath != null && !registry.role.queuedPath.isEmpty()) {
                    registry.role.lastX = registry.role.x;
                    registry.role.lastY = registry.role.y;
                    registry.role.applyQueuedPath();
                }
                registry.role.refreshPosition();
                if (registry.role.mode == 0 || registry.role.mode == 3) {
                    if (GameScreen.hud != null) {
                        GameScreen.hud.setFacing(registry.role.facing);
                        GameScreen.hud.setStats(registry.role.hp, registry.role.maxHp, registry.role.level);
                    }
                }
                registry.mapView.flushDirty();
                // The time limit is read only for the local role. -1 stays -1; otherwise
                // milliseconds become seconds, so 90500 gives 90.
                long millis = in.readLong();
                if (millis == -1) {
                    GameResetter.timeLimit = -1;
                } else {
                    GameResetter.timeLimit = (int) (millis / 1000L);
                }
            } else {
                String id = String.valueOf(i);
                if (!SceneController.actorsById.containsKey(id)) {
                    // Only new actors inside the role's visible rectangle get an Overlay; both
                    // branches set the shadow.
                    if (y >= registry.role.y - registry.role.visibleRangeY && y <= registry.role.y + registry.role.visibleRangeY && x >= registry.role.x - registry.role.visibleRangeX && x <= registry.role.x + registry.role.visibleRangeX) {
                        Creature creature = new Creature(i, y, x, animation);
                        SceneController.actorsById.put(id, creature);
                        creature.setShadow(registry.shadowImage);
                        creature.addEffect(new Overlay());
                    } else {
                        SceneController.actorsById.put(id, new Creature(i, y, x, animation));
                        registry.getActor(id).setShadow(registry.shadowImage);
                    }
                } else {
                    // Known actors are moved in place, with the pixel position kept in step with
                    // the cell.
                    registry.getActor(id).x = x;
                    registry.getActor(id).y = y;
                    registry.getActor(id).setFacing(animation + 4);
                    registry.getActor(id).pixelX = registry.getActor(id).x * 48;
                    registry.getActor(id).pixelY = registry.getActor(id).y * 48;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
