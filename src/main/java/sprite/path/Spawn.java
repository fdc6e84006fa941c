/*
 * Holds one marker waiting to appear in a MarkerTrail: its kind, the pixel centre of its cell, and
 * the cell itself, which MarkerTrail passes as row into cellX and column into cellY.
 */
package sprite.path;

class Spawn {
	
	private byte kind;
	private int x;
	private int y;
	private short cellX;
	private short cellY;
	final MarkerTrail owner;
	
	public Spawn(MarkerTrail owner, int type, int x, int y, int cellX, int cellY) {
		this.owner = owner;
		this.x = x;
		this.y = y;
		this.kind = (byte) type;
		this.cellX = (short) cellX;
		this.cellY = (short) cellY;
	}
	
	public int getX() {
		return this.x;
	}
	
	public int getY() {
		return this.y;
	}
	
	public byte getKind() {
		return this.kind;
	}
	
	public short getCellX() {
		return this.cellX;
	}
	
	public short getCellY() {
		return this.cellY;
	}
}
