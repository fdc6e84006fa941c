/*
 * One cell of a PathFinder route as buildPath walks back from the target: x, y and the direction
 * code narrowed to a byte.
 */
package app.entity;

class PathStep {
    int y;
    int x;
    final PathFinder owner;
    byte direction;

    public PathStep(PathFinder pathFinder, int x, int y, int direction) {
        this.owner = pathFinder;
        this.x = x;
        this.y = y;
        this.direction = (byte)direction;
    }
}
