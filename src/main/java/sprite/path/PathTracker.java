/*
 * Draws marker trails along the path from a target creature to the player's tile. Each update
 * recomputes the path when either one has moved, starts a new MarkerTrail at most every 500 ms,
 * and paints every trail, dropping those that have emptied. When the target leaves the visible
 * tile window, every trail is cleared.
 */
package sprite.path;

import app.entity.Creature;
import app.game3.GameScreen;
import app.game3.MapView;

import java.util.Vector;

import platform.ui.graphics.Graphics;

public class PathTracker {

	private MapView map;
	private Vector pieces;
	private Creature target;
	private short targetX;
	private short targetY;
	/**
	 * lastX holds the player's row and lastY the player's column at the last search; -1 forces a
	 * new search.
	 */
	private int lastX;
	private int lastY;
	private long lastSearchTime;
	private int[][] path;

	public PathTracker(MapView map) {
		this.map = map;
		this.pieces = new Vector();
	}

	public Creature getTarget() {
		return this.target;
	}

	public void setTarget(Creature target) {
		this.target = target;
	}

	public void update(Graphics g) {
		if (this.target != null) {
			if (this.target.tileY < this.map.getDrawY()
					|| this.target.tileX < this.map.getDrawX()
					|| this.target.tileY >= this.map.getDrawY()
							+ this.map.viewRows
					|| this.target.tileX >= this.map.getDrawX()
							+ this.map.viewCols) {
				for (int i = this.pieces.size() - 1; i >= 0; --i) {
					MarkerTrail trail = (MarkerTrail) this.pieces.elementAt(i);
					trail.setSpawnPoints(null);
					trail.clear();
				}
				this.lastX = -1;
				this.lastY = -1;
			} else if (this.target.tileY != this.targetY
					|| this.target.tileX != this.targetX
					|| GameScreen.world.tileY != this.lastX
					|| GameScreen.world.tileX != this.lastY) {
				this.targetY = (short) this.target.tileY;
				this.targetX = (short) this.target.tileX;
				this.recomputePath();
			}
			// A trail starts when there is none yet, or when the newest trail's first marker is
			// more than two cells from the player. A trail made with a null path is dropped in
			// this same update.
			if (System.currentTimeMillis() - this.lastSearchTime > 500L) {
				if (this.pieces.isEmpty()) {
					this.pieces.addElement(new MarkerTrail(this.map, this.path));
					this.lastSearchTime = System.currentTimeMillis();
				} else if (((MarkerTrail) this.pieces.lastElement())
						.shouldSpawn()) {
					this.pieces.addElement(new MarkerTrail(this.map, this.path));
					this.lastSearchTime = System.currentTimeMillis();
				}
			}
			for (int i = this.pieces.size() - 1; i >= 0; --i) {
				MarkerTrail trail = (MarkerTrail) this.pieces.elementAt(i);
				trail.update(g);
				if (trail.isEmpty()) {
					this.pieces.removeElement(trail);
				}
			}
		} else if (!this.pieces.isEmpty()) {
			this.pieces.removeAllElements();
		}
	}

	public synchronized void recomputePath() {
		PathFinder finder = new PathFinder();
		finder.setGrid(this.map.getBlockMap());
		int localY = this.targetY - this.map.getDrawY();
		int localX = this.targetX - this.map.getDrawX();
		// The search runs from the target's view-local cell toward the player's. If the target
		// fails the bounds check, the previous path is kept.
		if (finder.inBounds(localY, localX, 0)) {
			this.path = null;
			// Comparing the player's row with the target's chooses the tie-break scan order.
			if (GameScreen.world.tileY > this.targetY) {
				finder.setUseHeuristic(false);
			} else {
				finder.setUseHeuristic(true);
			}
			finder.findPath(localX, localY, GameScreen.world.tileX
					- this.map.getDrawX(), GameScreen.world.tileY
					- this.map.getDrawY());
			this.path = finder.getPath();
			this.lastX = GameScreen.world.tileY;
			this.lastY = GameScreen.world.tileX;
		}
	}

	public void reset() {
	}
}
