package sprite.path;

/**
 * One path step: its cell and direction code.
 */
class Node {
	
	int x;
	int y;
	byte direction;
	final PathFinder owner;
	
	public Node(PathFinder dad, int x, int y, int direction) {
		this.owner = dad;
		this.x = x;
		this.y = y;
		this.direction = (byte) direction;
	}
}
