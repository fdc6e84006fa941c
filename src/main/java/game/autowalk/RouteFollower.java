package game.autowalk;

import app.entity.GridPathfinder;
import app.game3.GameScreen;
import app.game3.MapView;
import java.util.Enumeration;
import sprite2.Renderable;

/**
 * Follows a GridPathfinder route one entry per call. Each entry's index 2 holds the direction
 * code.
 */
public class RouteFollower {
    private int[][] route;
    /**
     * -1 means no target has been set.
     */
    private short targetX = -1;
    private short targetY = -1;
    private int step;
    private MapView map;
    private StepController stepper;

    public RouteFollower(MapView map, StepController stepper) {
        this.map = map;
        this.stepper = stepper;
    }

    /**
     * Codes 5 to 8 map to the same tiles as 1 to 4. Any other code checks tile 0, 0. The tile is
     * taken as the mask and the objects hold it: targetX its row, targetY its column, the cell the
     * step of StepController goes to.
     */
    private boolean canStep(int direction) {
        int targetX = 0;
        int targetY = 0;
        switch (direction) {
            case 1: // right
            case 5:
                targetX = GameScreen.world.tileY + 1;
                targetY = GameScreen.world.tileX;
                break;
            case 2: // up
            case 6:
                targetX = GameScreen.world.tileY;
                targetY = GameScreen.world.tileX - 1;
                break;
            case 3: // down
            case 7:
                targetX = GameScreen.world.tileY;
                targetY = GameScreen.world.tileX + 1;
                break;
            case 4: // left
            case 8:
                targetX = GameScreen.world.tileY - 1;
                targetY = GameScreen.world.tileX;
                break;
        }

        // Passable when the mode is non-zero or the tile has the world mask. A kind-2 object on
        // that tile still refuses the step and drops the route.
        if (GameScreen.world.mapType != 0 || map.hasMask(targetX, targetY, GameScreen.world.tileSetId)) {
            Enumeration enu = map.getObjects().elements();
            while (enu.hasMoreElements()) {
                Renderable rend = (Renderable) enu.nextElement();
                if (rend.getState() == targetX && rend.getSize() == targetY && rend.getKind() == 2) {
                    step = 0;
                    route = null;
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 设置目标位置
     */
    public void setTarget(int tileX, int tileY) {
        targetX = (short) tileX;
        targetY = (short) tileY;
    }

    public int[][] getRoute() {
        return route;
    }

    /**
     * 计算从当前位置到目标位置的路径
     */
    public synchronized void computeRoute() {
        GridPathfinder pathfinder = new GridPathfinder();
        pathfinder.setGrid(map.getBlockMap());
        // Target in block-map coordinates: targetX is the column, which the view starts at
        // getStartRow, and targetY the row (getStartCol). For example, targetX 20 with the view
        // starting at column 5 gives 12.
        int tileStartX = targetX - map.getStartRow() - 3;
        int tileStartY = targetY - map.getStartCol() - 3;
        // An out-of-bounds target leaves the route unchanged. inBounds takes the row first.
        if (pathfinder.inBounds(tileStartY, tileStartX, 0)) {
            route = null;
            step = 0;
            // The heuristic is turned off only when the target lies at a smaller tileX.
            if (GameScreen.world.tileX > targetX) {
                pathfinder.setUseHeuristic(false);
            } else {
                pathfinder.setUseHeuristic(true);
            }

            // findPath takes column before row, for the start and then for the goal, so that its
            // direction codes (1 row+1, 2 column-1, 3 column+1, 4 row-1) are the steps below.
            pathfinder.findPath(GameScreen.world.tileX - map.getStartRow() - 3,
                    GameScreen.world.tileY - map.getStartCol() - 3,
                    tileStartX,
                    tileStartY);
            route = pathfinder.getPath();
        }
    }

    public void followRoute() {
        // The route is dropped once step reaches the last index, so the last entry is never acted
        // on. A route of one entry causes no move.
        if(route != null && GameScreen.world.isIdle()&&  route != null && step >= route.length - 1){
            route = null;
            step = 0;
        }
        if (route != null)
            switch (route[step][2]) {
                case 1:
                    if (GameScreen.world.isIdle() && stepper.isReady()) {
                        if (canStep(1)) {
                            stepper.moveRight();
                            step++;
                        } else {
                            // A refused step drops the whole route, so PathWalker chooses a new
                            // target.
                            step = 0;
                            route = null;
                        }
                    }
                    break;
                case 2:
                    if (GameScreen.world.isIdle() && stepper.isReady()) {
                        if (canStep(2)) {
                            stepper.moveUp();
                            step++;
                        } else {
                            step = 0;
                            route = null;
                        }
                    }
                    break;
                case 3:
                    if (GameScreen.world.isIdle() && stepper.isReady()) {
                        if (canStep(3)) {
                            stepper.moveDown();
                            step++;
                        } else {
                            step = 0;
                            route = null;
                        }
                    }
                    break;
                case 4:
                    if (GameScreen.world.isIdle() && stepper.isReady()) {
                        if (canStep(4)) {
                            stepper.moveLeft();
                            step++;
                        } else {
                            step = 0;
                            route = null;
                        }
                    }
                    break;
            }
    }

    public void reset() {
        step = 0;
        route = null;
    }
}
