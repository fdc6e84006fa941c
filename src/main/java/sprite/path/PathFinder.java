/*
 * Finds a shortest four-way path on a byte grid where 0 marks a walkable cell, indexed
 * [row][column]. findPath resets the per-cell costs, opens the start and runs search. search
 * closes the current cell, relaxes its four neighbours and moves to the open cell with the lowest
 * total. On reaching the goal, it follows the stored back-directions into path. visited is cleared
 * only by setGrid, so each findPath needs a fresh setGrid.
 */
package sprite.path;

import java.util.Vector;

public class PathFinder {
	
	private int height;
	/**
	 * Counts the cells whose open flag is set; the search gives up when this reaches zero.
	 */
	private int openCount;
	private int width;
	// per cell: [0] open flag, [1] cost so far, [2] estimate, [3] total, [4] direction back to the parent
	private int[][][] costs;
	// chooses the scan order used to pick the next open cell
	private boolean useHeuristic;
	private boolean[][] visited;
	private byte[][] grid;
	private int[][] path;
	private final byte openState = 1;
	private final byte closedState = 0;
	private final byte unitCost = 1;
	private final byte dirLeft = 2;
	private final byte dirRight = 3;
	private final byte dirDown = 4;
	private final byte zeroCode = 0;
	private final byte oneCode = 1;
	private final byte dirUp = 4;
	private final byte twoCode = 2;
	private final byte threeCode = 3;
	
	private void setDirection(int x, int y, byte direction) {
		this.costs[y][x][4] = direction;
	}
	
	/**
	 * Skips cells that are outside the grid, blocked or already closed. A newly reached cell is
	 * opened with its back-direction. An open cell is re-parented only when coming from prev costs
	 * strictly less.
	 */
	private void relax(int prevX, int prevY, int currX, int currY, byte direction) {
		if (!this.canEnter(currX, currY)) {
			return;
		}
		if (!this.isOpen(currX, currY)) {
			this.openNode(currX, currY);
			this.setDirection(currX, currY, direction);
			this.updateCosts(currX, currY, prevX, prevY);
		} else if (this.costs[prevY][prevX][1] + this.getStepCost() < this.costs[currY][currX][1]) {
			this.setDirection(currX, currY, direction);
			this.updateCosts(currX, currY, prevX, prevY);
		}
	}
	
	/**
	 * Follows back-directions to the start, whose code stays 0 from reset, and appends each parent
	 * with the code of the step that leaves it. The recursion depth equals the path length.
	 */
	private void buildPath(Vector route, int indexX, int indexY) {
		Node childNode = null;
		switch (this.costs[indexY][indexX][4]) {
		case 0:
			return;
		case 1:
			childNode = new Node(this, indexX, indexY - 1, 1);
			break;
		case 2:
			childNode = new Node(this, indexX + 1, indexY, 2);
			break;
		case 3:
			childNode = new Node(this, indexX - 1, indexY, 3);
			break;
		case 4:
			childNode = new Node(this, indexX, indexY + 1, 4);
			break;
		}
		route.addElement(childNode);
		this.buildPath(route, childNode.x, childNode.y);
	}
	
	private boolean isWalkable(int fromRow, int fromCol) {
		return this.grid[fromCol][fromRow] == 0;
	}
	
	private int getStepCost() {
		return 1;
	}
	
	private int getF(int tilePanelX, int tilePanelY) {
		return this.costs[tilePanelY][tilePanelX][3];
	}
	
	private int manhattan(int startX, int startY, int goalX, int goalY) {
		return Math.abs(startX - goalX) + Math.abs(startY - goalY);
	}
	
	private void setOpenFlag(int fromRow, int fromCol, byte val) {
		this.costs[fromCol][fromRow][0] = val;
	}
	
	private void search(int startX, int startY, int goalX, int goalY) {
		while (startX != goalX || startY != goalY) {
			if (this.openCount == 0) {
				break;
			}
			
			this.closeNode(startX, startY);
			this.markVisited(startX, startY);
			// Each code records where the parent lies relative to the neighbour: 4 means below, 1
			// above, 2 to the right and 3 to the left.
			this.relax(startX, startY, startX, startY - 1, (byte) 4);
			this.relax(startX, startY, startX, startY + 1, (byte) 1);
			this.relax(startX, startY, startX - 1, startY, (byte) 2);
			this.relax(startX, startY, startX + 1, startY, (byte) 3);
			
			int cost = Integer.MAX_VALUE;
			
			// Strict > keeps the first minimum in scan order, so ties go to the highest row and
			// column when scanning backwards, and to the lowest when scanning forwards.
			if (this.useHeuristic) {
				
				for (int y = this.height - 1; y >= 0; y--) {
					for (int x = this.width - 1; x >= 0; x--) {
						if (isOpen(x, y)) {
							if (cost > getF(x, y)) {
								cost = getF(x, y);
								startY = y;
								startX = x;
							}
						}
					}
				}
			} else {
				
				for (int y = 0; y < this.height; y++) {
					for (int x = 0; x < this.width; x++) {
						if (isOpen(x, y)) {
							if (cost > getF(x, y)) {
								cost = getF(x, y);
								startY = y;
								startX = x;
							}
						}
					}
				}
			}
		}
		// Only a search that reaches the goal writes path; otherwise it stays null from setGrid.
		// In a one-row grid, going from (0,0) to (2,0) gives {0,0,3},{1,0,3},{2,0,0}. Each code
		// gives the move to the next entry (3 means x+1), and the goal carries 0.
		if (startX == goalX && startY == goalY) {
			Vector route = new Vector();
			route.addElement(new Node(this, goalX, goalY, 0));
			this.buildPath(route, goalX, goalY);
			
			this.path = new int[route.size()][3];
			int n = this.path.length;
			for (int m = 0; m < n; m++) {
				Node record = (Node) route.elementAt((n - m) - 1);
				this.path[m][0] = record.x;
				this.path[m][1] = record.y;
				this.path[m][2] = record.direction;
			}
		} else if (this.openCount == 0) {}
	}
	
	private boolean canEnter(int startX, int startY) {
		return (startX >= 0 && startX < this.width) && (startY >= 0 && startY < this.height) && (this.isWalkable(startX, startY))
		        && (!this.isClosed(startX, startY));
	}
	
	private void closeNode(int fromCol, int fromRow) {
		if (this.isOpen(fromCol, fromRow)) {
			this.setOpenFlag(fromCol, fromRow, (byte) 0);
			this.openCount--;
		}
	}
	
	private void updateCosts(int currX, int currY, int prevX, int prevY) {
		this.costs[currY][currX][1] = this.costs[prevY][prevX][1] + this.getStepCost();
		// prev is always adjacent, so this estimate is always 1 and the total is the steps taken
		// plus 2.
		this.costs[currY][currX][2] = this.manhattan(currX, currY, prevX, prevY);
		this.costs[currY][currX][3] = this.costs[currY][currX][1] + this.costs[currY][currX][2];
	}
	
	private boolean isClosed(int fromCol, int fromRow) {
		return this.visited[fromRow][fromCol];
	}
	
	private void markVisited(int fromCol, int fromRow) {
		if (!this.visited[fromRow][fromCol]) {
			this.visited[fromRow][fromCol] = true;
		}
	}
	
	private void openNode(int fromCol, int fromRow) {
		if (!this.isOpen(fromCol, fromRow)) {
			this.setOpenFlag(fromCol, fromRow, (byte) 1);
			this.openCount++;
		}
	}
	
	private boolean isOpen(int fromRow, int fromCol) {
		return this.costs[fromCol][fromRow][0] == 1;
	}
	
	private void reset(int goalX, int goalY) {
		for (int y = 0; y < this.height; y++) {
			for (int x = 0; x < this.width; x++) {
				this.costs[y][x][0] = 0;
				// Every cell starts with cost 1, its distance to the goal and back-direction 0;
				// open flags are cleared, but visited is not.
				this.costs[y][x][1] = this.getStepCost();
				this.costs[y][x][2] = this.manhattan(x, y, goalX, goalY);
				this.costs[y][x][3] = this.costs[y][x][1] + this.costs[y][x][2];
				this.costs[y][x][4] = 0;
			}
		}
	}
	
	public void findPath(int startX, int startY, int goalX, int goalY) {
		this.reset(goalX, goalY);
		this.openNode(startX, startY);
		this.search(startX, startY, goalX, goalY);
	}
	
	public void setUseHeuristic(boolean useHeuristic) {
		this.useHeuristic = useHeuristic;
	}
	
	public void setGrid(byte[][] grid) {
		this.grid = grid;
		this.width = this.grid[0].length;
		this.height = this.grid.length;
		this.visited = new boolean[this.height][this.width];
		this.costs = new int[this.height][this.width][5];
		this.openCount = 0;
		this.path = null;
	}
	
	/**
	 * Checks only the upper limits: the first argument against the row count and the second
	 * against the column count.
	 */
	public boolean inBounds(int startX, int startY, int goalX) {
		return startX < this.grid.length && startY < this.grid[0].length;
	}
	
	public int[][] getPath() {
		return this.path;
	}
}
