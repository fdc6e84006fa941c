/*
 * Finds a four-way path across a byte grid indexed [y][x], where 0 marks a walkable cell. setGrid
 * sizes the per-cell tables and must be called first. findPath resets them, opens the start cell
 * and runs search, which closes the current cell, relaxes its four neighbours and moves to the
 * cheapest open cell. Each reached cell stores a back-pointer direction. buildPath follows those
 * pointers from the goal, or from the nearest cell reached, to build the route that getPath
 * returns as rows of x, y and direction.
 */
package app.entity;

import java.lang.reflect.Array;
import java.util.Vector;

public class GridPathfinder
{
  /**
   * Row-major grid[y][x]; 0 is walkable and any other value blocks the cell.
   */
  private byte[][] grid;
  private int width;
  private int height;
  // per cell: [0] open flag, [1] cost so far, [2] estimate, [3] total cost, [4] direction back to the parent cell
  private int[][][] nodeInfo;
  private boolean[][] visited;
  /**
   * Number of cells whose open flag is 1; addToOpen and removeFromOpen keep it equal to the flags.
   */
  private int openCount;
  /**
   * Rows of {x, y, direction} with the start first; a row's direction gives the step to the next
   * row (1 is y+1, 2 is x-1, 3 is x+1, 4 is y-1), and the last row holds 0.
   */
  private int[][] path;
  /**
   * Only changes the order in which search scans for the cheapest open cell, and so which of
   * several equal-cost cells wins.
   */
  private boolean useHeuristic;

  private void setDirection(int x, int y, byte direction)
  {
    this.nodeInfo[y][x][4] = direction;
  }

  /**
   * Off-grid, blocked and closed neighbours are skipped. A cell seen for the first time is opened,
   * and an open cell gets a new parent only if the route through the current cell costs strictly
   * less.
   */
  private void relaxNode(int fromX, int fromY, int toX, int toY, byte direction) {
    if (isInBounds(toX, toY))
      if (!isOpen(toX, toY)) {
        addToOpen(toX, toY);
        setDirection(toX, toY, direction);
        updateCosts(toX, toY, fromX, fromY);
      } else if (this.nodeInfo[fromY][fromX][1] + moveCost() < this.nodeInfo[toY][toX][1]) {
        setDirection(toX, toY, direction);
        updateCosts(toX, toY, fromX, fromY);
      }
  }

  /**
   * Follows back-pointers from the given cell and appends each parent, stopping at a direction of
   * 0, which only the start keeps. Each parent is tagged with its child's code, so once the list
   * is reversed a row's direction names the step to the following row.
   */
  private void buildPath(Vector pathNodes, int currentX, int currentY)
  {
    PathNode parentNode = null;

    switch (this.nodeInfo[currentY][currentX][4]) {
    case 0:
      return;
    case 1:
      parentNode = new PathNode(this, currentX, currentY - 1, 1);
      break;
    case 2:
      parentNode = new PathNode(this, currentX + 1, currentY, 2);
      break;
    case 3:
      parentNode = new PathNode(this, currentX - 1, currentY, 3);
      break;
    case 4:
      parentNode = new PathNode(this, currentX, currentY + 1, 4);
    }

    pathNodes.addElement(parentNode);

    buildPath(pathNodes, parentNode.x, parentNode.y);
  }

  private boolean isWalkable(int x, int y)
  {
    return this.grid[y][x] == 0;
  }

  private int moveCost() {
    return 1;
  }

  private int getTotalCost(int x, int y) {
    return this.nodeInfo[y][x][3];
  }

  private int manhattanDistance(int x1, int y1, int x2, int y2)
  {
    return Math.abs(x1 - x2) + Math.abs(y1 - y2);
  }

  private void setOpenState(int x, int y, byte state) {
    this.nodeInfo[y][x][0] = state;
  }

  private boolean isInBounds(int x, int y)
  {
    // Besides the bounds check, the cell must be walkable and not yet closed, so relaxNode never
    // touches walls or finished cells.
    return (x >= 0) && (x < this.width) && (y >= 0) && (y < this.height) && (isWalkable(x, y)) && (!isClosed(x, y));
  }

  private void removeFromOpen(int x, int y)
  {
    if (isOpen(x, y)) {
      setOpenState(x, y, (byte)0);
      this.openCount -= 1;
    }
  }

  private void search(int startX, int startY, int endX, int endY)
  {
    int closestX = startX; int closestY = startY;
    int closestDistance = 0;

    int currentX = startX; int currentY = startY;

    while (((currentX != endX) || (currentY != endY)) && (this.openCount != 0)) {
      removeFromOpen(currentX, currentY);
      markClosed(currentX, currentY);

      // Each neighbour gets the code that points back here: the cell above gets 4 (parent below)
      // and the cell below gets 1 (parent above).
      relaxNode(currentX, currentY, currentX, currentY - 1, (byte)4);
      relaxNode(currentX, currentY, currentX, currentY + 1, (byte)1);
      relaxNode(currentX, currentY, currentX - 1, currentY, (byte)2);
      relaxNode(currentX, currentY, currentX + 1, currentY, (byte)3);

      // continue from the open cell with the lowest total cost
      if (this.useHeuristic)
      {
        int minEstimatedCost = Integer.MAX_VALUE;
        // Scans backwards; with the strict comparison, the last equal-cost cell in row-major order
        // wins, while the forward branch keeps the first.
        for (int y = this.height - 1; y >= 0; y--) {
          for (int x = this.width - 1; x >= 0; x--)
            if ((isOpen(x, y)) && (minEstimatedCost > getTotalCost(x, y))) {
              minEstimatedCost = getTotalCost(x, y);
              currentX = x; currentY = y;
            }
        }
      }
      else {
        int minEstimatedCost = Integer.MAX_VALUE;
        for (int y = 0; y < this.height; y++) {
          for (int x = 0; x < this.width; x++) {
            if ((isOpen(x, y)) && (minEstimatedCost > getTotalCost(x, y))) {
              minEstimatedCost = getTotalCost(x, y);
              currentX = x; currentY = y;
            }
          }
        }
      }
      int distance = Math.abs(currentX - endX) + Math.abs(currentY - endY);
      // A closestDistance of 0 means it is not yet set, so the first chosen cell always becomes
      // the closest.
      if (closestDistance == 0) {
        closestDistance = distance;
        closestX = currentX;
        closestY = currentY;
      }
      else if (closestDistance > distance) {
        closestDistance = distance;
        closestX = currentX;
        closestY = currentY;
      }
    }
    // Example: on a one-row grid with start (0,0) and goal (2,0), the path is {0,0,3}, {1,0,3},
    // {2,0,0}. If start equals goal, the loop is skipped and the path is the single row {x, y, 0}.
    if ((currentX == endX) && (currentY == endY)) {
      int[] pathDimensions = new int[2];
      pathDimensions[1] = 3;
      Vector reversePath = new Vector();
      reversePath.addElement(new PathNode(this, endX, endY, 0));
      buildPath(reversePath, endX, endY);

      pathDimensions[0] = reversePath.size();
      this.path = ((int[][])Array.newInstance(Integer.TYPE, pathDimensions));
      int pathLength = this.path.length;
      for (int i = 0; i < pathLength; i++) {
        PathNode nextNode = (PathNode)reversePath.elementAt(pathLength - i - 1);
        this.path[i][0] = nextNode.x;
        this.path[i][1] = nextNode.y;
        this.path[i][2] = nextNode.direction;
      }
      return;
    }
    // target unreachable: walk to the closest cell found if it is nearer than the start
    if ((this.openCount == 0) && (Math.abs(startX - endX) + Math.abs(startY - endY) != 1))
    {
      int startDistance = Math.abs(startX - endX) + Math.abs(startY - endY);

      // If the start is next to the goal, or the closest cell is no nearer than the start, path
      // keeps its previous value.
      if (Math.abs(closestX - endX) + Math.abs(closestY - endY) < startDistance) {
        int[] pathDimensions = new int[2];
        pathDimensions[1] = 3;
        Vector reversePath = new Vector();
        reversePath.addElement(new PathNode(this, closestX, closestY, 0));
        buildPath(reversePath, closestX, closestY);

        pathDimensions[0] = reversePath.size();
        this.path = ((int[][])Array.newInstance(Integer.TYPE, pathDimensions));
        int pathLength = this.path.length;
        for (int i = 0; i < pathLength; i++) {
          PathNode nextNode = (PathNode)reversePath.elementAt(pathLength - i - 1);
          this.path[i][0] = nextNode.x;
          this.path[i][1] = nextNode.y;
          this.path[i][2] = nextNode.direction;
        }
      }
    }
  }

  private boolean isClosed(int x, int y) {
    return this.visited[y][x];
  }

  /**
   * The parent is always a direct neighbour, so the estimate is 1 and the total is the cost so far
   * plus 1. For example, a neighbour of the start (cost 1) gets cost 2 and total 3.
   */
  private void updateCosts(int currentX, int currentY, int parentX, int parentY) {
    this.nodeInfo[currentY][currentX][1] = (this.nodeInfo[parentY][parentX][1] + moveCost());
    this.nodeInfo[currentY][currentX][2] = manhattanDistance(currentX, currentY, parentX, parentY);

    this.nodeInfo[currentY][currentX][3] = (this.nodeInfo[currentY][currentX][1] + this.nodeInfo[currentY][currentX][2]);
  }

  private void markClosed(int x, int y) {
    if (!this.visited[y][x])
      this.visited[y][x] = true;
  }

  private void addToOpen(int x, int y)
  {
    if (!isOpen(x, y)) {
      setOpenState(x, y, (byte)1);
      this.openCount += 1;
    }
  }

  private boolean isOpen(int x, int y) {
    return this.nodeInfo[y][x][0] == 1;
  }

  /**
   * Every cell starts unopened and unclosed, with direction 0, cost 1 and an estimate equal to its
   * Manhattan distance to the goal.
   */
  private void resetNodes(int endX, int endY)
  {
    this.openCount = 0;
    for (int y = 0; y < this.height; y++)
      for (int x = 0; x < this.width; x++) {
        this.nodeInfo[y][x][0] = 0;
        this.nodeInfo[y][x][1] = moveCost();
        this.nodeInfo[y][x][2] = manhattanDistance(x, y, endX, endY);
        this.nodeInfo[y][x][3] = (this.nodeInfo[y][x][1] + this.nodeInfo[y][x][2]);
        this.nodeInfo[y][x][4] = 0;
        this.visited[y][x] = false;
      }
  }

  /**
   * The previous path is cleared only by setGrid; closed cells are cleared by each search.
   */
  public void findPath(int startX, int startY, int endX, int endY)
  {
    resetNodes(endX, endY);
    addToOpen(startX, startY);
    search(startX, startY, endX, endY);
  }

  public void setUseHeuristic(boolean heuristicFlag)
  {
    this.useHeuristic = heuristicFlag;
  }

  /**
   * Width is taken from row 0, so at least one row must exist and all rows are treated as that
   * long; any previous path is dropped.
   */
  public void setGrid(byte[][] gridData) {
    this.grid = gridData;
    this.width = this.grid[0].length;
    this.height = this.grid.length;
    this.visited = ((boolean[][])Array.newInstance(Boolean.TYPE, new int[] { this.height, this.width }));

    this.nodeInfo = ((int[][][])Array.newInstance(Integer.TYPE, new int[] { this.height, this.width, 5 }));
    this.openCount = 0;
    this.path = null;
  }

  public boolean inBounds(int x, int y, int unused) {
    return (x < this.grid.length) && (y < this.grid[0].length);
  }

  public int[][] getPath() {
    return this.path;
  }
}
