/*
 * Reads one map record from a DataReader field by field, so the read order must match the stream's
 * layout exactly. Variant 0 records carry a geometry block of position, size, angle, speed and
 * flip; other variants skip it and keep those fields at zero. The shape of the path depends on
 * pathType. A read failure aborts the constructor with a RuntimeException, and the getters only
 * expose the parsed values.
 */
package app.data;

import data.stream.DataReader;

import java.io.IOException;

public class  MapRecord {
private int id;
private byte type;
private int group;
private byte variant;
private int posX;
private int posY;
private int width;
private int height;
private byte angle;
private int speed;
private byte flip;
private byte frames;
private byte pathType;
/**
 * Null unless pathType is 1 or 2.
 */
private int[] path;
private int timer;
private byte priority;
private byte layer;
private byte alpha;
private boolean visible;
private int tileX;
private int tileY;
private int tileW;
private int tileH;
private String name;
private String label;
public MapRecord(DataReader reader) {
			try {
				id = reader.readInt();
				type = reader.readByte();
				// Group is read as a signed byte and widened, so it ranges from -128 to 127.
				group = reader.readByte();
			    variant = reader.readByte();
				if (variant == 0) {
					posX = reader.readInt();
					posY = reader.readInt();
					width = reader.readInt();
					height = reader.readInt();
					angle  = reader.readByte();
					speed = reader.readInt();
					flip = reader.readByte();
				}
				frames = reader.readByte();
				pathType = reader.readByte();
				// type 1: counted list of points, type 2: a single point
				if (pathType == 1) {
					// The count is a signed byte, so one record holds at most 127 points, kept in
					// read order.
					byte count = reader.readByte();
					path = new int[count];
					for (int i = 0; i < count; i++) {
						path[i] = reader.readInt();
					}
				} else if (pathType == 2) {
					path = new int[1];
					path[0] = reader.readInt();
				}
				// These trailing fields are read for every variant and path type.
				timer  = reader.readInt();
				priority = reader.readByte();
				layer = reader.readByte();
				alpha  = reader.readByte();
				visible = reader.readBoolean();
			    tileX = reader.readInt();
			    tileY = reader.readInt();
			    tileW = reader.readInt();
			    tileH = reader.readInt();
			    name = reader.readUTF();
				label = reader.readUTF();
			} catch (IOException e) {

				// The error is printed and rethrown, so no partly read record reaches the caller.
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		}
public int getId() { return id; }
public byte getType() { return type; }
public int getGroup() { return group; }
public int getTimer() { return timer; }
public int getPosX() { return posX; }
public int getPosY() { return posY; }
public int getWidth() { return width; }
public int getHeight() { return height; }
public byte getPriority() { return priority; }
public byte getAngle() { return angle; }
public byte getLayer() { return layer; }
public byte getAlpha() { return alpha; }
public byte getFrames() { return frames; }
public boolean isVisible() { return visible; }
public int getTileX() { return tileX; }
public int getTileY() { return tileY; }
public int getTileW() { return tileW; }
public int getTileH() { return tileH; }
public String getName() { return name; }
public String getLabel() { return label; }
public byte getPathType() { return pathType; }
/**
 * Returns the array itself, not a copy.
 */
public int[] getPath() { return path; }
public int getSpeed() { return speed; }
public byte getFlip() { return flip; }
	
}
