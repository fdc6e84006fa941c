/*
 * A path step: a grid cell and the direction code recorded for it.
 */
package sprite.path;

class Node {
	
	int x;
	int y;
	byte direction;
	final PathFinder owner;
	
	public Node(PathFinder owner, int x, int y, int direction) {
		this.owner = owner;
		this.x = x;
		this.y = y;
		this.direction = (byte) direction;
	}
}
