/*
 * Walks one creature toward another over the map view's block grid, one cell per update call. The
 * constructor records the goal's tile and plans a path with GridPathfinder in grid-local
 * coordinates. When following is set and a path exists, it enqueues a task on the shared
 * PathTaskQueue; with no path it finishes at once. Each update re-plans when the goal has moved
 * and stops once the mover is next to the goal. Otherwise it hands the next step to the idle mover
 * as a move. Finishing removes the follower from its PathManager and, when following, runs the
 * queue and shows floating text.
 */
package app.net.path;

import app.entity.Creature;
import app.entity.GridPathfinder;
import app.entity.SceneController;
import app.game3.MapView;

public class PathFollower {
    /**
     * These hold the goal tile from the last plan: goalRow is the goal's tileY and goalCol its
     * tileX.
     */
    private int goalRow;
    private int goalCol;
    /**
     * This is the index of the next path node to execute; it resets to 0 whenever the path is
     * cleared.
     */
    private byte pathIndex;
    private MapView map;
    private Creature mover;
    private Creature goal;
    private boolean following;
    private SceneController registry;
    /**
     * Each node's element at index 2 holds a direction from 1 to 4, which update turns into a
     * one-cell move.
     */
    private int[][] path;
    private PathManager manager;
    /**
     * This value is passed unchanged to showFloatingText when a following path finishes.
     */
    private int moveFlag;
    private PathTaskQueue queue;

    public PathFollower(MapView map, Creature mover, Creature goal, SceneController registry, boolean following, PathManager manager, int moveFlag, PathTaskQueue queue) {
        this.map = map;
        this.mover = mover;
        this.goal = goal;
        this.following = following;
        this.registry = registry;
        this.manager = manager;
        this.goalRow = goal.tileY;
        this.goalCol = goal.tileX;
        this.moveFlag = moveFlag;
        this.queue = queue;
        computePath();
        // The path must be computed before this check, so a task is queued only for a follower
        // that will actually move.
        if (path != null && this.following) {
            queue.enqueue();
        }
        // A follower without a path finishes here. Because of this, PathManager.createFollower
        // keeps only followers that report hasPath.
        if (path == null) {
            finishPath();
        }
    }

    private void setLastGoal(int row, int col) {
        // The stored values go through a short cast and so are truncated to 16 bits.
        this.goalRow = (short) row;
        this.goalCol = (short) col;
    }

    /**
     * Faces a target on the same column or row: 1 if target.tileY is larger, 4 if smaller, 3 if
     * target.tileX is larger, 2 if smaller. Diagonal targets and the same cell leave the facing
     * unchanged.
     */
    private void faceTarget(Creature creature, Creature target) {
        if (creature.tileX != target.tileX || creature.tileY != target.tileY) {
            if (creature.tileX == target.tileX) {
                if (creature.tileY < target.tileY) {
                    creature.setDirection(1);
                } else {
                    creature.setDirection(4);
                }
            } else if (creature.tileY == target.tileY) {
                if (creature.tileX < target.tileX) {
                    creature.setDirection(3);
                } else {
                    creature.setDirection(2);
                }
            }
        }
    }

    /**
     * As a side effect, an out-of-range cell also clears path and pathIndex. Rows are checked
     * against the grid height and cols against the width of its first row.
     */
    private boolean inBounds(int col, int row, byte[][] grid) {
        boolean inside = false;
        if (row >= grid.length || col >= grid[0].length || row < 0 || col < 0) {
            this.path = null;
            this.pathIndex = (byte) 0;
        } else {
            inside = true;
        }
        return inside;
    }

    synchronized private void computePath() {
        GridPathfinder gridPathfinder = new GridPathfinder();
        byte[][] blockMap = this.map.getBlockMap();
        gridPathfinder.setGrid(blockMap);
        // Converts the goal to grid-local coordinates shifted by 3, so goal.tileY 20 with getStartCol
        // 5 gives row 12.
        int startCol = this.goalRow - this.map.getStartCol();
        int startRow = this.goalCol - this.map.getStartRow();
        // Both ends of the path are shifted by the same 3 cells, so the mover and the goal share
        // one frame.
        int row = startCol - 3;
        int col = startRow - 3;
        // When the pathfinder rejects the goal cell, nothing is reset and the previous path and
        // index stay as they were.
        if (gridPathfinder.inBounds(row, col, 0)) {
            this.path = null;
            this.pathIndex = (byte) 0;
            boolean moverInside = inBounds(this.mover.tileX - this.map.getStartRow() - 3, this.mover.tileY - this.map.getStartCol() - 3, blockMap);
            boolean goalInside = inBounds(col, row, blockMap);
            if (moverInside && goalInside) {
                // The arguments are x-derived before y-derived for both the start and the goal,
                // and the result replaces the path from index 0.
                gridPathfinder.findPath(this.mover.tileX - this.map.getStartRow() - 3, this.mover.tileY - this.map.getStartCol() - 3, col, row);
                this.path = gridPathfinder.getPath();
            }
        }
    }

    /**
     * This stops the path when the Manhattan distance is at most 1. A mover at (3,4) and a goal at
     * (3,5) give 1, so the mover turns to face the goal and the path finishes.
     */
    private void replanIfMoved() {
        if (this.mover != null && this.goal != null && Math.abs(this.goal.tileX - this.mover.tileX) + Math.abs(this.goal.tileY - this.mover.tileY) <= 1) {
            faceTarget(this.mover, this.goal);
            this.pathIndex = (byte) 0;
            this.path = null;
            finishPath();
        }
    }

    /**
     * cancelPath removes this follower from the manager's table, so it gets no further updates.
     */
    private void finishPath() {
        if (this.mover != null) {
            this.manager.cancelPath(this.mover.getId());
        }
        if (this.following) {
            this.queue.runAll();
            this.registry.showFloatingText(this.mover, this.moveFlag);
        }
    }

    public void update() {
        if (this.path != null) {
            if (this.mover == null) {
                this.path = null;
                this.pathIndex = (byte) 0;
            } else {
                // When the goal has moved since the last plan, the stored tile is updated and the
                // path is re-planned from where the mover now stands.
                if (this.goal != null && (this.goal.tileY != this.goalRow || this.goal.tileX != this.goalCol)) {
                    setLastGoal(this.goal.tileY, this.goal.tileX);
                    computePath();
                    if (this.path == null) {
                        finishPath();
                        return;
                    }
                }
                if (this.mover.isIdle()) {
                    replanIfMoved();
                    // Reaching the last node ends this path. If the goal is still more than one
                    // cell away, a new path is planned, and if none is found the follower
                    // finishes.
                    if (this.path != null && this.pathIndex >= this.path.length - 1) {
                        this.path = null;
                        this.pathIndex = (byte) 0;
                        if (this.mover != null && this.goal != null && Math.abs(this.goal.tileX - this.mover.tileX) + Math.abs(this.goal.tileY - this.mover.tileY) > 1) {
                            computePath();
                            if (this.path == null) {
                                finishPath();
                                return;
                            }
                        }
                    }
                    // A non-following mover steps whenever it is idle. A following mover steps
                    // only while it has no action set.
                    if ((!this.following || (this.mover != null && this.mover.getAction() == null)) && this.path != null) {
                        // step one cell in the direction stored at the current path node
                        switch (this.path[this.pathIndex][2]) {
                            // The directions match faceTarget: 1 is tileY+1, 4 is tileY-1, 3 is
                            // tileX+1 and 2 is tileX-1. Each move array is {row, col, direction},
                            // and the index advances only when a move is added.
                            case 1:
                                if (this.mover.isIdle()) {
                                    this.mover.addMove(new int[]{this.mover.tileY + 1, this.mover.tileX, 1});
                                    this.pathIndex = (byte) (this.pathIndex + 1);
                                    return;
                                }
                                return;
                            case 2:
                                if (this.mover.isIdle()) {
                                    this.mover.addMove(new int[]{this.mover.tileY, this.mover.tileX - 1, 2});
                                    this.pathIndex = (byte) (this.pathIndex + 1);
                                    return;
                                }
                                return;
                            case 3:
                                if (this.mover.isIdle()) {
                                    this.mover.addMove(new int[]{this.mover.tileY, this.mover.tileX + 1, 3});
                                    this.pathIndex = (byte) (this.pathIndex + 1);
                                    return;
                                }
                                return;
                            case 4:
                                if (this.mover.isIdle()) {
                                    this.mover.addMove(new int[]{this.mover.tileY - 1, this.mover.tileX, 4});
                                    this.pathIndex = (byte) (this.pathIndex + 1);
                                    return;
                                }
                                return;
                            default:
                                return;
                        }
                    }
                }
            }
        } else if (this.following) {
            // A following follower with no path keeps running the queue on each update.
            this.queue.runAll();
        }
    }

    boolean hasPath() {
        return this.path != null;
    }

    public boolean isFollowing() {
        return this.following;
    }

    /**
     * Returns -1 when there is no goal; getMoverId does the same for a missing mover.
     */
    public int getGoalId() {
        return this.goal != null ? this.goal.id : -1;
    }

    public int getMoverId() {
        return this.mover != null ? this.mover.id : -1;
    }
}
