package data.route;

/**
 * One stop of a route across maps: the map id and the tile (row, column) to walk to there.
 */
public class RouteNode {
    public int id;
    public int row;
    public int column;
}
