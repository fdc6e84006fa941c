/*
 * Performs single-tile moves for auto walk. Each move method checks the map edge and that the
 * player is idle, and returns false while world.flags is positive. It then sends message 25 with
 * the direction, queues a {tileY, tileX, direction} move, starts it for a solo player or for the
 * whole group, and re-centres the view. Direction 1 raises tileY, 4 lowers it, 3 raises tileX and
 * 2 lowers it.
 */
package game.autowalk;

import app.entity.SceneController;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.game3.MapView;
import java.io.IOException;

public class StepController {
    private MapView map;
    private SceneController session;

    public StepController(MapView map, SceneController session) {
        this.map = map;
        this.session = session;
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        // The view is centred and offset to the player's pixel position. The minimap is cleared
        // and reloaded with actors, objects and the overlay effect only when that offset is 0, 0.
        map.centerView();
        map.setOffset(GameScreen.world.getPixelX(), GameScreen.world.getPixelY());
        if (map.offsetX == 0 && map.offsetY == 0) {
            GameScreen.miniMapPanel.clearRoles();
            GameScreen.miniMapPanel.loadMap(session.role.tileX, session.role.tileY,
                    session.role.mapType, map.game.getActors(), map.getObjects().elements(), session.getOverlayEffect());
        }
    }

    public boolean moveLeft() {
        if (GameScreen.world.tileY > 0 && GameScreen.world.isIdle()) {
            // Returns before anything is sent, so a refused step leaves no message and no queued
            // move.
            if(GameScreen.world.flags > 0) return false;
            int[] move = new int[]{GameScreen.world.tileY - 1, GameScreen.world.tileX, 4};
            try {
                // The server is told before the local move starts. A send failure is only printed,
                // and the move still goes ahead locally.
                GameMain.loader.sendBytePair((byte) 25, (byte) 4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            GameScreen.world.moves.addElement(move);
            // startMove is used only when there is neither a party nor a roster; otherwise
            // moveGroup moves everyone together.
            if ((GameScreen.world.party == null) &&
                    (GameScreen.world.roster == null)) {
                GameScreen.world.startMove(move[0], move[1], move[2], GameScreen.world.resetStepSize());
            } else {
                GameScreen.world.moveGroup(move[0], move[1], move[2]);
            }
            refreshView();
        }
        // True is also returned when the edge or idle check fails, so true does not mean a step
        // was taken. RouteFollower ignores the result and advances its step either way.
        return true;
    }

    public boolean moveRight() {
        // Right is bounded by mapHeight on tileY and down by mapWidth on tileX, matching the axis
        // that each direction changes.
        if (GameScreen.world.tileY < map.mapHeight - 1 && GameScreen.world.isIdle()) {
            if(GameScreen.world.flags > 0) return false;
            int[] move = new int[]{GameScreen.world.tileY + 1, GameScreen.world.tileX, 1};
            try {
                GameMain.loader.sendBytePair((byte) 25, (byte) 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            GameScreen.world.moves.addElement(move);
            if ((GameScreen.world.party == null) &&
                    (GameScreen.world.roster == null)) {
                GameScreen.world.startMove(move[0], move[1], move[2], GameScreen.world.resetStepSize());
            } else {
                GameScreen.world.moveGroup(move[0], move[1], move[2]);
            }
            refreshView();
        }
        return true;
    }

    public boolean moveUp() {
        if (GameScreen.world.tileX > 0 && GameScreen.world.isIdle()) {
            if(GameScreen.world.flags > 0) return false;
            int[] move = new int[]{GameScreen.world.tileY, GameScreen.world.tileX - 1, 2};
            try {
                GameMain.loader.sendBytePair((byte) 25, (byte) 2);
            } catch (IOException e) {
                e.printStackTrace();
            }
            GameScreen.world.moves.addElement(move);
            if ((GameScreen.world.party == null) &&
                    (GameScreen.world.roster == null)) {
                GameScreen.world.startMove(move[0], move[1], move[2], GameScreen.world.resetStepSize());
            } else {
                GameScreen.world.moveGroup(move[0], move[1], move[2]);
            }
            refreshView();
        }
        return true;
    }

    public boolean moveDown() {
        if (GameScreen.world.tileX < map.mapWidth - 1 && GameScreen.world.isIdle()) {
            if(GameScreen.world.flags > 0) return false;
            // Only down also checks the target tile. tileAt takes view-relative coordinates, found
            // by subtracting the view start, with +1 on the tileX axis to reach the next tile.
            if (!GameScreen.world.isBlocked(map.tileAt(
                    GameScreen.world.tileY - map.getStartCol(),
                    GameScreen.world.tileX - map.getStartRow() + 1))) {
                int[] move = new int[]{GameScreen.world.tileY, GameScreen.world.tileX + 1, 3};
                try {
                    GameMain.loader.sendBytePair((byte) 25, (byte) 3);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                GameScreen.world.moves.addElement(move);
                if ((GameScreen.world.party == null) &&
                        (GameScreen.world.roster == null)) {
                    GameScreen.world.startMove(move[0], move[1], move[2], GameScreen.world.resetStepSize());
                } else {
                    GameScreen.world.moveGroup(move[0], move[1], move[2]);
                }
                refreshView();
            }
        }
        return true;
    }

    /**
     * RouteFollower steps only when this and the player's idle state both hold.
     */
    public boolean isReady() {
        return session.handleFocusedTask();
    }
}
