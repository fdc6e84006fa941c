/*
 * Turns a one-tile move request in one of four directions into a turn, a step or nothing for the
 * bound player Troop. Each move method applies the same guards and checks the target tile in the
 * view's local coordinates. When the tile is blocked the player only turns; otherwise the step is
 * queued, started alone or for the group, reported to the loader as a byte pair, and the map is
 * recentred through refresh. setPlayer must run before any move. release drops the player, so
 * later move calls fail on the null player.
 */
package app.entity;

import app.game2.GameMain;
import app.game3.GameScreen;
import app.game3.MapView;
import java.io.IOException;

public class MoveController {
    private Troop player;
    private MapView world;
    private SceneController client;

    public MoveController(MapView mapView, SceneController sceneController) {
        this.world = mapView;
        this.client = sceneController;
    }

    /**
     * Recentres the view on the player's pixel position. The minimap is rebuilt only when both
     * view offsets come out 0; it is given the role's tile, map type, actors, world objects and
     * overlay effect.
     */
    private void refresh() {
        this.world.centerView();
        this.world.setOffset(this.player.getPixelX(), this.player.getPixelY());
        if (this.world.offsetX == 0 && this.world.offsetY == 0) {
            GameScreen.miniMapPanel.clearRoles();
            GameScreen.miniMapPanel.loadMap(this.client.role.tileX, this.client.role.tileY, this.client.role.mapType, this.client.getActors(), this.world.getObjects().elements(), this.client.getOverlayEffect());
        }
    }

    /**
     * Steps toward tileY - 1 with direction code 4. Nothing happens at tileY 0, while the player
     * is not idle or has flags above 0, or when handleFocusedTask returns false. That call comes
     * last, so it runs only once the other tests pass.
     */
    public void moveLeft() throws IOException {
        if (this.player.tileY <= 0 || !this.player.isIdle() || this.player.flags > 0 || !this.client.handleFocusedTask()) {
            return;
        }
        // tileAt takes view-local indices, so the world's start column and start row are
        // subtracted from tileY and tileX before it looks at the neighbouring tile.
        if (this.player.isBlocked(this.world.tileAt(this.player.tileY - this.world.getStartCol() - 1, this.player.tileX - this.world.getStartRow()))) {
            GameMain.closeAsset("\u78b0\u649e");
            // A blocked move only turns the player in place, and only if the player is not already
            // facing code 4. The pair (20, 4) is sent only with that turn, so bumping the same
            // wall again sends nothing.
            if (this.player.direction != 4) {
                this.player.startMove(this.player.tileY, this.player.tileX, 4, this.player.resetStepSize());
                GameMain.loader.sendBytePair((byte)20, (byte)4);
            }
        } else {
            int[] step = new int[]{this.player.tileY - 1, this.player.tileX, 4};
            // This reads as: the direction is neither 8 nor 4, and tryClickTile accepts the
            // target. For example, a player facing 2 with a clickable target turns to 8 and takes
            // no step. A player facing 4 skips tryClickTile entirely and goes on to the object
            // test.
            if (!(this.player.direction == 8 || this.player.direction == 4 || !this.client.tryClickTile(step[0], step[1], true))) {
                this.player.setDirection(8);
            } else if (!this.world.hasObjectAt(step[0], step[1])) {
                GameMain.loader.sendBytePair((byte)25, (byte)4);
                if (this.player.party == null) {
                    this.player.moves.addElement(step);
                } else {
                    this.player.moves.addElement(step);
                }
                // A lone player starts its own move with a fresh step size; a player with a party
                // or roster moves as a group instead.
                if (this.player.party == null && this.player.roster == null) {
                    this.player.startMove(step[0], step[1], step[2], this.player.resetStepSize());
                } else {
                    this.player.moveGroup(step[0], step[1], step[2]);
                }
                this.refresh();
            }
        }
    }

    /**
     * Binds the player that the move calls step.
     */
    public void setPlayer(Troop player) {
        this.player = player;
    }

    /**
     * Same flow as moveLeft, toward tileY + 1 with code 1 and alternate code 5, bounded by
     * mapHeight - 1. clicked records that tryClickTile handled the tile, and in that case the step
     * is skipped.
     */
    public void moveRight() throws IOException {
        if (this.player.tileY >= this.world.mapHeight - 1 || !this.player.isIdle() || this.player.flags > 0 || !this.client.handleFocusedTask()) {
            return;
        }
        boolean clicked = false;
        if (this.player.isBlocked(this.world.tileAt(this.player.tileY - this.world.getStartCol() + 1, this.player.tileX - this.world.getStartRow()))) {
            GameMain.closeAsset("\u78b0\u649e");
            if (this.player.direction != 1) {
                this.player.startMove(this.player.tileY, this.player.tileX, 1, this.player.resetStepSize());
                GameMain.loader.sendBytePair((byte)20, (byte)1);
            }
        } else {
            int[] step = new int[]{this.player.tileY + 1, this.player.tileX, 1};
            if (!(this.player.direction == 5 || this.player.direction == 1 || !this.client.tryClickTile(step[0], step[1], true))) {
                this.player.setDirection(5);
                clicked = true;
            }
            if (!clicked && !this.world.hasObjectAt(step[0], step[1])) {
                GameMain.loader.sendBytePair((byte)25, (byte)1);
                if (this.player.party == null) {
                    this.player.moves.addElement(step);
                } else {
                    this.player.moves.addElement(step);
                }
                if (this.player.party == null && this.player.roster == null) {
                    this.player.startMove(step[0], step[1], step[2], this.player.resetStepSize());
                } else {
                    this.player.moveGroup(step[0], step[1], step[2]);
                }
                this.refresh();
            }
        }
    }

    /**
     * Same flow toward tileX - 1 with code 2 and alternate code 6, stopping at tileX 0.
     */
    public void moveUp() throws IOException {
        if (this.player.tileX <= 0 || !this.player.isIdle() || this.player.flags > 0 || !this.client.handleFocusedTask()) {
            return;
        }
        boolean clicked = false;
        if (this.player.isBlocked(this.world.tileAt(this.player.tileY - this.world.getStartCol(), this.player.tileX - this.world.getStartRow() - 1))) {
            GameMain.closeAsset("\u78b0\u649e");
            if (this.player.direction != 2) {
                this.player.startMove(this.player.tileY, this.player.tileX, 2, this.player.resetStepSize());
                GameMain.loader.sendBytePair((byte)20, (byte)2);
            }
        } else {
            int[] step = new int[]{this.player.tileY, this.player.tileX - 1, 2};
            if (!(this.player.direction == 6 || this.player.direction == 2 || !this.client.tryClickTile(step[0], step[1], true))) {
                this.player.setDirection(6);
                clicked = true;
            }
            if (!clicked && !this.world.hasObjectAt(step[0], step[1])) {
                GameMain.loader.sendBytePair((byte)25, (byte)2);
                if (this.player.party == null) {
                    this.player.moves.addElement(step);
                } else {
                    this.player.moves.addElement(step);
                }
                if (this.player.party == null && this.player.roster == null) {
                    this.player.startMove(step[0], step[1], step[2], this.player.resetStepSize());
                } else {
                    this.player.moveGroup(step[0], step[1], step[2]);
                }
                this.refresh();
            }
        }
    }

    /**
     * Same flow toward tileX + 1 with code 3 and alternate code 7, bounded by mapWidth - 1. Here
     * handleFocusedTask runs before the flags test, so it is called even when flags is above 0.
     */
    public void moveDown() throws IOException {
        if (this.player.tileX >= this.world.mapWidth - 1 || !this.player.isIdle() || !this.client.handleFocusedTask() || this.player.flags > 0) {
            return;
        }
        boolean clicked = false;
        if (this.player.isBlocked(this.world.tileAt(this.player.tileY - this.world.getStartCol(), this.player.tileX - this.world.getStartRow() + 1))) {
            GameMain.closeAsset("\u78b0\u649e");
            if (this.player.direction != 3) {
                this.player.startMove(this.player.tileY, this.player.tileX, 3, this.player.resetStepSize());
                GameMain.loader.sendBytePair((byte)20, (byte)3);
            }
        } else {
            int[] step = new int[]{this.player.tileY, this.player.tileX + 1, 3};
            if (!(this.player.direction == 7 || this.player.direction == 3 || !this.client.tryClickTile(step[0], step[1], true))) {
                this.player.setDirection(7);
                clicked = true;
            }
            if (!clicked && !this.world.hasObjectAt(step[0], step[1])) {
                GameMain.loader.sendBytePair((byte)25, (byte)3);
                if (this.player.party == null) {
                    this.player.moves.addElement(step);
                } else {
                    this.player.moves.addElement(step);
                }
                if (this.player.party == null && this.player.roster == null) {
                    this.player.startMove(step[0], step[1], step[2], this.player.resetStepSize());
                } else {
                    this.player.moveGroup(step[0], step[1], step[2]);
                }
                this.refresh();
            }
        }
    }

    /**
     * After this call, setPlayer must run again before any move or refresh, because they
     * dereference player.
     */
    public void release() {
        this.player = null;
    }
}
