package app.game3;

/**
 * The animated tiles of the map tile sheets: each row lists the tile indices one animated tile
 * cycles through, the first being the tile it replaces. The sheets shipped here have none.
 */
public class AnimationStep {
	public int[][] frameData = new int[0][];
}
