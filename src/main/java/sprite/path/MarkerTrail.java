/*
 * Turns one path into markers that light up one after another. spawnMarkers converts each path
 * point into a Spawn holding a pixel centre and a marker kind. update repaints and advances the
 * live markers, adds the next marker once the newest has finished, and removes the finished ones.
 * Markers run from the second-to-last path point back to the second one.
 */
package sprite.path;

import app.game3.GameScreen;
import app.game3.MapView;

import java.util.Enumeration;
import java.util.Vector;

import platform.ui.graphics.Graphics;

public class MarkerTrail {
	
	private byte index;
	private Vector markers;
	private Vector spawned;
	private MapView map;
	private int[][] spawnPoints;
	
	public MarkerTrail(MapView map, int[][] coords) {
		this.markers = new Vector();
		this.spawned = new Vector();
		this.map = map;
		this.spawnPoints = coords;
	}
	
	/**
	 * Maps a path step code to a marker kind: 1 to 4, 2 to 3, 3 to 2, and 0 or anything else to 1.
	 */
	private int directionFor(int dir) {
		int direction = 1;
		switch (dir) {
		case 0:
		default:
			break;
		
		case 1:
			direction = 4;
			break;
		
		case 2:
			direction = 3;
			break;
		
		case 3:
			direction = 2;
			break;
		}
		return direction;
	}
	
	public void spawnMarkers() {
		// Spawns are built only once per trail; clear empties them so the next call rebuilds them
		// from the current spawn points.
		if (this.spawnPoints != null && this.spawned.isEmpty()) {
			int i = 0;
			for (int n = this.spawnPoints.length; i < n; i++) {
				int tileX = this.spawnPoints[i][0] + this.map.getDrawX();
				int tileY = this.spawnPoints[i][1] + this.map.getDrawY();
				// Adds the view origin to get a map tile, then takes the cell's pixel centre; tile
				// 3 gives 3*48+24 = 168. cellX receives the row and cellY the column.
				this.spawned.addElement(new Spawn(this, directionFor(this.spawnPoints[i][2]), tileX * 48 + (48 >> 1), tileY * 48
				        + (48 >> 1), tileY, tileX));
			}
		}
	}
	
	public void update(Graphics g) {
		spawnMarkers();
		for (Enumeration en = this.markers.elements(); en.hasMoreElements();) {
			Marker marker = (Marker) en.nextElement();
			marker.setPosition(marker.x - this.map.getDrawX() * 48 + this.map.offsetX, marker.y - this.map.getDrawY()
			        * 48 + this.map.offsetY, 20);
			marker.paint(g);
			marker.advance();
		}
		if (this.spawnPoints != null) {
			if (this.markers.isEmpty()) {
				// Starts at size minus 2 and stops before index 0, so neither end point gets a
				// marker; a two-point path shows none.
				this.index = (byte) (this.spawned.size() - 2);
				if (this.index > 0) {
					int i = this.index;
					Spawn spawn = (Spawn) this.spawned.elementAt(i);
					Marker marker = new Marker(spawn.getKind(), spawn.getX(), spawn.getY(), 3, spawn
					        .getCellX(), spawn.getCellY());
					this.markers.addElement(marker);
					this.index = (byte) (this.index - 1);
				}
			} else if (((Marker) this.markers.lastElement()).getFrameIndex() == 3 && this.index > 0) {
				Spawn spawn = (Spawn) this.spawned.elementAt(this.index);
				Marker marker = new Marker(spawn.getKind(), spawn.getX(), spawn.getY(), 3, spawn.getCellX(), spawn
				        .getCellY());
				this.markers.addElement(marker);
				this.index = (byte) (this.index - 1);
			}
		}
		for (Enumeration en = this.markers.elements(); en.hasMoreElements();) {
			Marker marker = (Marker) en.nextElement();
			if (marker.isDone()) {
				marker.releaseResources();
				this.markers.removeElement(marker);
			}
		}
	}
	
	public void setSpawnPoints(int[][] points) {
		this.spawnPoints = points;
	}
	
	public void clear() {
		if (this.spawned != null) {
			this.spawned.removeAllElements();
		}
		if (this.markers != null) {
			for (int i = this.markers.size() - 1; i >= 0; --i) {
				Marker marker = (Marker) this.markers.elementAt(i);
				marker.releaseResources();
				this.markers.removeElement(marker);
			}
		}
		this.index = 0;
	}
	
	public boolean isEmpty() {
		return this.markers.isEmpty();
	}
	
	public boolean shouldSpawn() {
		if (this.markers != null && !this.markers.isEmpty()) {
			Marker marker = (Marker) this.markers.firstElement();
			// cellX holds the row, so rows and columns are compared correctly; a player at row 5,
			// column 5 and a marker at row 5, column 8 gives 3, which is more than 2.
			int distance = Math.abs(GameScreen.world.tileY - marker.getCellX()) + Math.abs(GameScreen.world.tileX - marker.getCellY());
			if (distance > 2) {
				return true;
			}
		}
		return false;
	}
}
