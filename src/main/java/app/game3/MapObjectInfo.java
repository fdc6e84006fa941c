/*
 * Plain record of one map object's numbers, filled by setData, with an optional list of child
 * records built by addChild.
 */
package app.game3;

import java.util.Vector;

public class MapObjectInfo {
	private byte kind;
	private int objectId;
	private int width;
	private int startX;
	private int startY;
	private short speed;
	private int delay;
	private int duration;
	private int count;
	private int value;
	private Vector children;
	final MapView game;

	public MapObjectInfo(MapView mapView) {
		super();
		this.game = mapView;
	}

	/**
	 * Null until the first addChild.
	 */
	public Vector getChildren() {
		return children;
	}

	/**
	 * The argument order differs from the field order, starting with startX and then objectId, so
	 * callers must follow this signature. kind is cut to a byte and speed to a short.
	 */
	public void setData(int startX, int objectId, int width, int startY, int kind, int speed,
			int delay, int duration, int count, int value) {
		this.startX = startX;
		this.kind = (byte) kind;
		this.objectId = objectId;
		this.width = width;
		this.startY = startY;
		this.speed = (short) speed;
		this.delay = delay;
		this.duration = duration;
		this.count = count;
		this.value = value;
	}

	public void addChild(MapObjectInfo i) {
		if (children == null) {
			children = new Vector();
		}
		children.addElement(i);
	}

	public int getObjectId() {
		return objectId;
	}

	public int getKind() {
		return kind;
	}

	public int getStartX() {
		return startX;
	}

	public int getStartY() {
		return startY;
	}

	public int getWidth() {
		return width;
	}
}
