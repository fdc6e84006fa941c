/*
 * Holds a grid cell's x and y and a direction code narrowed to a byte, tied to the GridPathfinder
 * that created it.
 */
package app.entity;

class PathNode {
    int y;
    byte direction;
    int x;
    final GridPathfinder owner;

    public PathNode(GridPathfinder gridPathfinder, int x, int y, int direction) {
        this.owner = gridPathfinder;
        this.x = x;
        this.y = y;
        this.direction = (byte)direction;
    }
}
