package field;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.entity.GridPathfinder;

/**
 * The path search the tap-to-walk, follow and auto-walk movers share: a block map [row][column],
 * 0 free; each path entry is {column, row, code of the step to the next entry}, with the codes the
 * movers step by (1 row+1, 2 column-1, 3 column+1, 4 row-1).
 */
public class PathRulesTest {
	private static final byte[][] WALLED = {
			{ 0, 0, 0, 0, 0 },
			{ 0, 0, 1, 0, 0 },
			{ 0, 0, 1, 0, 0 },
			{ 0, 0, 1, 1, 1 } };

	private static int[][] search(int col, int row, int toCol, int toRow) {
		GridPathfinder finder = new GridPathfinder();
		finder.setGrid(WALLED);
		finder.setUseHeuristic(true);
		finder.findPath(col, row, toCol, toRow);
		return finder.getPath();
	}

	/** Steps along the codes and checks each lands on the next entry and on a free cell. */
	private static void walk(int[][] path) {
		for (int i = 0; i < path.length - 1; i++) {
			int code = path[i][2];
			int col = path[i][0] + (code == 2 ? -1 : code == 3 ? 1 : 0);
			int row = path[i][1] + (code == 1 ? 1 : code == 4 ? -1 : 0);
			assertArrayEquals(new int[] { col, row }, new int[] { path[i + 1][0], path[i + 1][1] });
			assertEquals(0, WALLED[row][col]);
		}
	}

	@Test
	public void theWayRoundAWallIsTheShortestAndStepsByTheMoversCodes() {
		int[][] path = search(1, 2, 3, 2);
		walk(path);
		assertArrayEquals(new int[] { 1, 2 }, new int[] { path[0][0], path[0][1] });
		assertArrayEquals(new int[] { 3, 2, 0 }, path[path.length - 1]);
		// over the top of the wall: up two, across two, down two
		assertEquals(7, path.length);
	}

	@Test
	public void aWalledTargetGivesThePathToTheNearestCellAndTheStartNone() {
		// (4, 3) is wall: the walk ends on the nearest free cell, just above it
		int[][] path = search(0, 0, 4, 3);
		walk(path);
		assertArrayEquals(new int[] { 4, 2, 0 }, path[path.length - 1]);
		// already beside an unreachable target: no path at all
		assertNull(search(4, 2, 4, 3));
	}

	@Test
	public void boundsTakeTheRowFirst() {
		GridPathfinder finder = new GridPathfinder();
		finder.setGrid(WALLED);
		assertTrue(finder.inBounds(3, 4, 0));
		assertFalse(finder.inBounds(4, 3, 0));
	}
}
