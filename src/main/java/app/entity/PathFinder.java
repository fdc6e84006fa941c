/*
 * Finds a four-direction route over a grid of SpriteSlot cells. A cell is passable when its layer
 * is 0, and an optional overlay grid can replace the base cell's layer. setMap sizes the per-cell
 * arrays and must run first. findPath resets the arrays, opens the start cell and runs search,
 * which closes the current cell, relaxes its neighbours and jumps to the open cell with the lowest
 * total. On reaching the target, the parent directions are walked back into path; if the open set
 * empties first, path is left unchanged.
 */
package app.entity;

import app.game3.SpriteSlot;
import java.lang.reflect.Array;
import java.util.Vector;

public class PathFinder {
    private boolean[][] closed;
    private boolean diagonal;
    private int openCount;
    private SpriteSlot[][] map;
    private int[][] path;
    // per cell: open flag, cost so far, estimate, total, direction back to the parent
    private int[][][] nodes;
    private int overlayX;
    private int overlayY;
    private int width;
    private SpriteSlot[][] overlay;
    private int height;

    private void setDirection(int x, int y, byte direction) {
        this.nodes[y][x][4] = direction;
    }

    /**
     * Cells that are off the grid, impassable or already closed are skipped. A new cell is opened
     * with its direction and costs. An open cell is re-pointed only when reaching it from fromX,
     * fromY costs less than its current cost.
     */
    private void relax(int fromX, int fromY, int x, int y, byte direction) {
        if (!this.inBounds(x, y)) {
            return;
        }
        if (!this.isOpen(x, y)) {
            this.addOpen(x, y);
            this.setDirection(x, y, direction);
            this.updateCosts(x, y, fromX, fromY);
        } else if (this.nodes[fromY][fromX][1] + this.stepCost() < this.nodes[y][x][1]) {
            this.setDirection(x, y, direction);
            this.updateCosts(x, y, fromX, fromY);
        }
    }

    /**
     * Walks parent directions back from x, y, adding each parent with the direction code of the
     * step that leaves it. Direction 0 marks the start cell and ends the recursion, so the
     * recursion depth equals the path length.
     */
    private void buildPath(Vector vector, int x, int y) {
        PathStep pathStep = null;
        switch (this.nodes[y][x][4]) {
            case 0: {
                return;
            }
            case 3: {
                pathStep = new PathStep(this, x - 1, y, 3);
                break;
            }
            case 2: {
                pathStep = new PathStep(this, x + 1, y, 2);
                break;
            }
            case 1: {
                pathStep = new PathStep(this, x, y - 1, 1);
                break;
            }
            case 4: {
                pathStep = new PathStep(this, x, y + 1, 4);
            }
        }
        vector.addElement(pathStep);
        this.buildPath(vector, pathStep.x, pathStep.y);
    }

    /**
     * Reads the base layer, then uses the overlay cell instead when the overlay exists, has a
     * first row, covers x, y and holds a non-null slot there. Any exception, such as a null slot
     * in map, is printed and the cell counts as blocked.
     */
    private boolean isWalkable(int x, int y) {
        boolean walkable = false;
        try {
            int tileLayer = this.map[y][x].layer;
            int layer = tileLayer;
            if (this.overlay != null && this.overlay[0] != null && x >= this.overlayX && x < this.overlayX + this.overlay[0].length && y >= this.overlayY && y < this.overlayY + this.overlay.length && this.overlay[y - this.overlayY][x - this.overlayX] != null) {
                layer = this.overlay[y - this.overlayY][x - this.overlayX].layer;
            }
            if (layer == 0) {
                walkable = true;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return walkable;
    }

    private int stepCost() {
        return 1;
    }

    private int getTotalCost(int x, int y) {
        return this.nodes[y][x][3];
    }

    private int manhattan(int x1, int y1, int x2, int y2) {
        return Math.abs(x1 - x2) + Math.abs(y1 - y2);
    }

    private void setState(int x, int y, byte state) {
        this.nodes[y][x][0] = state;
    }

    /**
     * x, y is the current cell. After relaxing its neighbours, the loop scans the whole grid for
     * the open cell with the smallest total. Only a strictly smaller total replaces best, so the
     * first such cell in scan order wins ties. With diagonal set, the scan starts at the
     * bottom-right corner, so ties go to the highest row and column.
     */
    private void search(int x, int y, int targetX, int targetY) {
        while (x != targetX || y != targetY) {
            if (this.openCount == 0) {
                return;
            }
            this.clearOpen(x, y);
            this.markClosed(x, y);
            // The byte passed with each neighbour is the way back to the parent: 4 means one row
            // down, 1 one row up, 2 one column right and 3 one column left, matching buildPath.
            this.relax(x, y, x, y - 1, (byte)4);
            this.relax(x, y, x, y + 1, (byte)1);
            this.relax(x, y, x - 1, y, (byte)2);
            this.relax(x, y, x + 1, y, (byte)3);
            int best = Integer.MAX_VALUE;
            int row;
            int col;
            if (this.diagonal) {
                for (row = this.height - 1; row >= 0; --row) {
                    for (col = this.width - 1; col >= 0; --col) {
                        if (!this.isOpen(col, row) || best <= this.getTotalCost(col, row)) continue;
                        best = this.getTotalCost(col, row);
                        x = col;
                        y = row;
                    }
                }
                continue;
            }
            for (row = 0; row < this.height; ++row) {
                for (col = 0; col < this.width; ++col) {
                    if (!this.isOpen(col, row) || best <= this.getTotalCost(col, row)) continue;
                    best = this.getTotalCost(col, row);
                    x = col;
                    y = row;
                }
            }
        }
        // Example: start (0,0) and target (1,0). The target was opened from the start with code 3,
        // so the vector holds target (1,0,0) and then start (0,0,3). Reversed, path is {0,0,3},
        // {1,0,0}: each row holds x, y and the code of the step to the next row, with 0 on the
        // last row.
        if (x == targetX && y == targetY) {
            Vector<PathStep> vector = new Vector<PathStep>();
            vector.addElement(new PathStep(this, targetX, targetY, 0));
            this.buildPath(vector, targetX, targetY);
            this.path = (int[][])Array.newInstance(Integer.TYPE, new int[]{vector.size(), 3});
            int length = this.path.length;
            for (int i = 0; i < length; ++i) {
                PathStep pathStep = (PathStep)vector.elementAt(length - i - 1);
                this.path[i][0] = pathStep.x;
                this.path[i][1] = pathStep.y;
                this.path[i][2] = pathStep.direction;
            }
        } else if (this.openCount == 0) {
            return;
        }
    }

    /**
     * Bounds are tested first so that the array reads in isWalkable and isClosed stay in range.
     */
    private boolean inBounds(int x, int y) {
        return x >= 0 && x < this.width && y >= 0 && y < this.height && this.isWalkable(x, y) && !this.isClosed(x, y);
    }

    private void clearOpen(int x, int y) {
        if (this.isOpen(x, y)) {
            this.setState(x, y, (byte)0);
            --this.openCount;
        }
    }

    /**
     * The cost so far is the parent's cost plus one. The estimate written here is the distance to
     * the parent, which is 1 for every orthogonal neighbour, so the total is the cost so far plus
     * 1.
     */
    private void updateCosts(int x, int y, int parentX, int parentY) {
        this.nodes[y][x][1] = this.nodes[parentY][parentX][1] + this.stepCost();
        this.nodes[y][x][2] = this.manhattan(x, y, parentX, parentY);
        this.nodes[y][x][3] = this.nodes[y][x][1] + this.nodes[y][x][2];
    }

    private boolean isClosed(int x, int y) {
        return this.closed[y][x];
    }

    private void markClosed(int x, int y) {
        if (!this.closed[y][x]) {
            this.closed[y][x] = true;
        }
    }

    private void addOpen(int x, int y) {
        if (!this.isOpen(x, y)) {
            this.setState(x, y, (byte)1);
            ++this.openCount;
        }
    }

    private boolean isOpen(int x, int y) {
        return this.nodes[y][x][0] == 1;
    }

    /**
     * Every cell starts not open and not closed, with cost 1, its Manhattan distance to the target
     * as the estimate, and direction 0. path is not cleared here.
     */
    private void reset(int targetX, int targetY) {
        this.openCount = 0;
        for (int row = 0; row < this.height; ++row) {
            for (int col = 0; col < this.width; ++col) {
                this.nodes[row][col][0] = 0;
                this.nodes[row][col][1] = this.stepCost();
                this.nodes[row][col][2] = this.manhattan(col, row, targetX, targetY);
                this.nodes[row][col][3] = this.nodes[row][col][1] + this.nodes[row][col][2];
                this.nodes[row][col][4] = 0;
                this.closed[row][col] = false;
            }
        }
    }

    /**
     * reset also clears closed cells, so each search starts from a fresh closed grid.
     */
    public void findPath(int startX, int startY, int targetX, int targetY) {
        this.reset(targetX, targetY);
        this.addOpen(startX, startY);
        this.search(startX, startY, targetX, targetY);
    }

    public void setDiagonal(boolean diagonal) {
        this.diagonal = diagonal;
    }

    /**
     * Rows are indexed by y and columns by x. width comes from the first row, so an empty map
     * throws here.
     */
    public void setMap(SpriteSlot[][] map) {
        this.map = map;
        this.width = this.map[0].length;
        this.height = this.map.length;
        this.closed = (boolean[][])Array.newInstance(Boolean.TYPE, new int[]{this.height, this.width});
        this.nodes = (int[][][])Array.newInstance(Integer.TYPE, new int[]{this.height, this.width, 5});
        this.openCount = 0;
        this.path = null;
    }

    /**
     * x and y place the overlay's top-left cell on the base grid; a null overlay turns the
     * override off.
     */
    public void setOverlay(SpriteSlot[][] overlay, int x, int y) {
        this.overlay = overlay;
        this.overlayX = x;
        this.overlayY = y;
    }

    /**
     * Returns rows of {x, y, direction} from start to target, or null after setMap until a search
     * reaches its target.
     */
    public int[][] getPath() {
        return this.path;
    }
}
