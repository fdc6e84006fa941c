package game.autowalk;

import app.entity.EntityRegistry;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.game3.MapView;
import java.io.IOException;

/**
 * One-tile moves. Each sends the direction to the server, queues it, starts the local move and
 * recentres the view. Direction codes are 1 right, 2 up, 3 down and 4 left, the same as
 * RouteFollower's.
 */
public class StepController {
    private MapView map;
    private EntityRegistry session;

    public StepController(MapView map, EntityRegistry session) {
        this.map = map;
        this.session = session;
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        map.centerView();
        map.setOffset(GameScreen.world.getPixelX(), GameScreen.world.getPixelY());
        // HUD status is rebuilt only once the view offset has settled at 0, 0.
        if (map.offsetX == 0 && map.offsetY == 0) {
            GameScreen.hud.clear();
            GameScreen.hud.showStatus(session.role.tileX, session.role.tileY,
                    session.role.mode, map.game.getSize(), map.getObjects().elements(), session.getOverlayEffect());
        }
    }

    public boolean moveLeft() {
        if (GameScreen.world.tileX > 0 && GameScreen.world.canAct()) {
            // Returns false only while locked. At a map edge or when the world cannot act, nothing
            // moves but true is still returned.
            if(GameScreen.world.lockTicks > 0) return false;
            int[] move = new int[]{GameScreen.world.tileX - 1, GameScreen.world.tileY, 4};
            try {
                // A failed send is only logged, and the local move still happens.
                GameMain.loader.sendBytePair((byte) 25, (byte) 4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            GameScreen.world.moveQueue.addElement(move);
            // resolveTarget is passed only when nothing is controlled and no action is pending.
            if ((GameScreen.world.controlled == null) &&
                    (GameScreen.world.pendingAction == null)) {
                GameScreen.world.moveTo(move[0], move[1], move[2], GameScreen.world.resolveTarget());
            } else {
                GameScreen.world.moveTo(move[0], move[1], move[2]);
            }
            refreshView();
        }
        return true;
    }

    public boolean moveRight() {
        // The x limit is checked against mapHeight. moveDown checks y against mapWidth.
        if (GameScreen.world.tileX < map.mapHeight - 1 && GameScreen.world.canAct()) {
            if(GameScreen.world.lockTicks > 0) return false;
            int[] move = new int[]{GameScreen.world.tileX + 1, GameScreen.world.tileY, 1};
            try {
                GameMain.loader.sendBytePair((byte) 25, (byte) 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            GameScreen.world.moveQueue.addElement(move);
            if ((GameScreen.world.controlled == null) &&
                    (GameScreen.world.pendingAction == null)) {
                GameScreen.world.moveTo(move[0], move[1], move[2], GameScreen.world.resolveTarget());
            } else {
                GameScreen.world.moveTo(move[0], move[1], move[2]);
            }
            refreshView();
        }
        return true;
    }

    public boolean moveUp() {
        if (GameScreen.world.tileY > 0 && GameScreen.world.canAct()) {
            if(GameScreen.world.lockTicks > 0) return false;
            int[] move = new int[]{GameScreen.world.tileX, GameScreen.world.tileY - 1, 2};
            try {
                GameMain.loader.sendBytePair((byte) 25, (byte) 2);
            } catch (IOException e) {
                e.printStackTrace();
            }
            GameScreen.world.moveQueue.addElement(move);
            if ((GameScreen.world.controlled == null) &&
                    (GameScreen.world.pendingAction == null)) {
                GameScreen.world.moveTo(move[0], move[1], move[2], GameScreen.world.resolveTarget());
            } else {
                GameScreen.world.moveTo(move[0], move[1], move[2]);
            }
            refreshView();
        }
        return true;
    }

    public boolean moveDown() {
        if (GameScreen.world.tileY < map.mapWidth - 1 && GameScreen.world.canAct()) {
            if(GameScreen.world.lockTicks > 0) return false;
            // Only moveDown checks for a blocked tile. tileAt takes map-relative coordinates, one
            // row below the current tile.
            if (!GameScreen.world.isBlocked(map.tileAt(
                    GameScreen.world.tileX - map.getStartCol(),
                    GameScreen.world.tileY - map.getStartRow() + 1))) {
                int[] move = new int[]{GameScreen.world.tileX, GameScreen.world.tileY + 1, 3};
                try {
                    GameMain.loader.sendBytePair((byte) 25, (byte) 3);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                GameScreen.world.moveQueue.addElement(move);
                if ((GameScreen.world.controlled == null) &&
                        (GameScreen.world.pendingAction == null)) {
                    GameScreen.world.moveTo(move[0], move[1], move[2], GameScreen.world.resolveTarget());
                } else {
                    GameScreen.world.moveTo(move[0], move[1], move[2]);
                }
                refreshView();
            }
        }
        return true;
    }

    public boolean isReady() {
        return session.handleFocusedTask();
    }
}
