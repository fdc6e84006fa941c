/*
 * Keeps a scrolling window of tile slots over a larger tile map, plus a table of map objects keyed
 * by id string, and draws both each frame. Map data is parsed in two passes: readCellGrid fills
 * the full grid in loadedCells and readMap records object descriptions per tile in overlays;
 * flushDirty later sends message 22 for a rectangle of dirty cells and copies the matching loaded
 * cells and overlay objects into the live window. readCell and the add methods turn stream records
 * into Actor, GatherTask, BaseNode and other entries in objects. scrollTo clamps the origin,
 * builds the window once through initCells and moves slots by the scroll delta through shiftCells.
 * setLayers, setController and onNotify must run before objects are created, scrolling is clamped
 * or tiles are painted.
 */
package app.game3;

import app.action.CityPanel;
import app.activity.reward.TeleportPanel;
import app.entity.SceneController;
import app.entity.Troop;
import app.game.GameResetter;
import app.game2.GameMain;
import app.sprite3.FrameSet;
import app.storage.DataStore;
import app.team.MiniMapPanel;
import app.ui.shop.ImageCache;
import data.stream.DataReader;
import data.stream.DataWriter;
import platform.ui.graphics.Graphics;
import engine.GameCanvas;
import map.MapListener;
import sprite2.ObjectSprites;
import sprite2.RenderQueue;
import sprite2.Renderable;
import sprite2.SpriteObject;
import ui.field.Actor;
import ui.field.BaseNode;
import ui.field.Fortress;
import ui.field.GatherTask;
import ui.field.ItemNode;
import ui.field.TextNode;
import ui.field.WideNode;
import ui.field.group.GroupObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MapView  {
	private MapListener listener;

	/**
	 * Pixel scroll offsets, refreshed from the view by clampScroll and reset to zero when the
	 * camera passes the scroll limits.
	 */
	public int offsetX;

	public int offsetY;

	/**
	 * Window origin in map tiles: startCol offsets the first index of cells (rows, bounded by
	 * mapHeight) and startRow the second (columns, bounded by mapWidth).
	 */
	public int startRow;

	public int startCol;

	/**
	 * Visible tile counts, rounded up to whole 48-pixel tiles and capped at the map size.
	 */
	public int viewCols;

	public int viewRows;
	private byte[][] blockMask;
	public int mapWidth;

	public int mapHeight;

	/**
	 * Window size in cells, the visible count plus a three-cell margin on each side; cells is
	 * allocated as [height][width].
	 */
	public byte width;

	public byte height;

	public SpriteSlot cells[][];

	/**
	 * Full map grid from the map stream; unlisted cells stay null.
	 */
	public SpriteSlot[][] loadedCells;

	/**
	 * Object descriptions per tile, indexed [y][x], turned into live objects when their cells are
	 * flushed.
	 */
	public MapObjectInfo[][] overlays;

	public Vector dirtyCells;

	public RenderQueue spriteLayer;

	public Dimensions view;

	/**
	 * Largest allowed window origin, map size minus view size minus the three-cell margin.
	 */
	public int maxRow;

	public int maxCol;

	/**
	 * Live map objects keyed by String.valueOf of their id; every add method keeps the first entry
	 * for a key and ignores later ones.
	 */
	Hashtable objects;

	Hashtable otherObjects;

	public SceneController game;

	int lastWidth;

	int lastHeight;

	public final byte version = 1;

	public int selectedId;

	/**
	 * Origin as of the last shift or save, compared with startCol and startRow to decide how far
	 * shiftCells moves the slots.
	 */
	private int lastStartCol;

	private int lastStartRow;

	private ObjectSprites objectFactory;

	FrameSet callback;
 
	/**
	 * setSize reaches GameScreen.miniMapPanel and GameScreen.world, so both must exist before
	 * construction.
	 */
	public MapView(FrameSet callback, int w, int h, int pixels) {
		this.callback = callback;
		setSize(w, h, pixels);
		registerHandlers();
	}

	/**
	 * Callers pass the sprite id as posX, the object id as number, the tile x and y as w and h,
	 * and the record type as level. The sprite is loaded on a cache miss; record type 4 becomes an
	 * Actor, types 10, 13 and 15 a GatherTask (with h and w in swapped order), and any other type
	 * adds nothing.
	 */
	private void addSimpleObject(int posX, int number, int w, int h, int width,
			int index, int level, byte type) {
		String key = String.valueOf(number);
		if (objects.containsKey(key))
			return;
		SpriteObject so = (SpriteObject) objectFactory.get(String
				.valueOf(posX));
		if (so == null) {
			objectFactory.loadSprite(posX);
			so = (SpriteObject) objectFactory.get(String.valueOf(posX));
		}
		if (level == 4) {
			objects.put(key, new Actor(so, w, h, key, width, index, level,
					type, this));
		} else if (level == 10
				|| level == 13
				|| level == 15) {
			objects.put(key, new GatherTask(so, h, w, key, width, index, level,
					type, objectFactory, this));
		}
	}

	/**
	 * Only record type 7 creates anything. If the table holds a Fortress under the fixed key used
	 * here and its state and size equal y and x, the new Actor joins it as an entry instead of
	 * being stored under its own id.
	 */
	private void addTimedObject(int a, int b, int x, int y, int offsetX,
			int offsetY, int e, byte f, String g, String h, long i, byte j) {
		if (objects.containsKey(String.valueOf((b))))
			return;

		SpriteObject so = (SpriteObject) objectFactory.get(String
				.valueOf((a)));
		if (so == null) {
			objectFactory.loadSprite(a);
			so = (SpriteObject) objectFactory.get(String.valueOf((a)));
		}
		if (e == 7) {
			if (objects.containsKey(String.valueOf(""))) {
				Fortress agent = (Fortress) objects.get(String.valueOf(""));
				if (agent.getState() == y && agent.getSize() == x) {
					agent.addEntry(new Actor(so, x, y, String.valueOf(b),
							offsetX, offsetY, e, f, this, g, h, i, j));
				} else {
					objects.put(String.valueOf((b)), new Actor(so, x, y, String
							.valueOf(b), offsetX, offsetY, e, f, this, g, h, i,
							j));
				}
			} else {
				objects.put(String.valueOf((b)),
						new Actor(so, x, y, String.valueOf(b), offsetX, offsetY,
								e, f, this, g, h, i, j));
			}

		}
	}

	/**
	 * Builds a GroupObject from sprite i under id j; a and b go in the trailing pair of
	 * constructor arguments while the pair after c stays zero, the reverse of addTimedAnimObject.
	 */
	private void addAnimObject(int i, int j, int x, int y, int a, int b, int d,
			String c, boolean time) {
		if (objects.containsKey(String.valueOf((j))))
			return;

		SpriteObject so = (SpriteObject) objectFactory.get(String
				.valueOf((i)));
		if (so == null) {
			objectFactory.loadSprite(i);
			so = (SpriteObject) objectFactory.get(String.valueOf((i)));
		}
		objects.put(String.valueOf((j)), new GroupObject(so, x, y, String
				.valueOf(j), d, c, 0, 0, this, i, time, objectFactory, a, b));
	}

	/**
	 * Empty or missing text gives a plain BaseNode. For sprite ids 246 and 205 a positive number2
	 * is prefixed to the text and also picks its colour, so number2 12 and text "Wolf" become "12
	 * Wolf" coloured by colorFor(12); other sprites ignore the text.
	 */
	private void addTextObject(int objectId, int number, int w, int h,
			int level, String text, int number2) {
		String key = String.valueOf(number);
		if (objects.containsKey(key))
			return;
		String spriteKey = String.valueOf(objectId);
		SpriteObject so = (SpriteObject) objectFactory.get(spriteKey);
		if (so == null) {
			GameMain.closeAsset("" + spriteKey);
			objectFactory.loadSprite(objectId);
			so = (SpriteObject) objectFactory.get(spriteKey);
		}
		if (text == null || text.length() <= 0) {
			objects.put(key, new BaseNode(so, w, h, key, level));
		} else if (objectId == 246 || objectId == 205) {
			if (number2 > 0 && !text.equals(""))
				text = "" + number2 + " " + text;

			objects.put(key, new BaseNode(so, w, h, key, level, text, colorFor(number2)));
		} else
			objects.put(key, new BaseNode(so, w, h, key, level));
	}

	/**
	 * Same lookup and GroupObject construction as addAnimObject, but c and d fill the pair of
	 * constructor arguments after the text and the trailing pair is zero.
	 */
	private void addTimedAnimObject(int a, int b, int x, int y, int f,
			String g, int c, int d, byte e, boolean r2) {
		if (objects.containsKey(String.valueOf((b))))
			return;
		SpriteObject so = (SpriteObject) objectFactory.get(String
				.valueOf((a)));
		if (so == null) {
			objectFactory.loadSprite(a);
			so = (SpriteObject) objectFactory.get(String.valueOf((a)));
		}
		objects.put(String.valueOf((b)), new GroupObject(so, x, y, String
				.valueOf(b), f, g, c, d, this, a, r2, objectFactory, 0, 0));
	}

	

	private void checkObject(int x, int y, int number, short w, int h) {
		if (!objects.containsKey(String.valueOf((number))))
			return;
	}

	/**
	 * Converts an absolute tile to mask coordinates and marks it 1; x 10 with offsetX 7 gives
	 * realX 3. Index 0 in either dimension and the last first-dimension index are never written.
	 */
	private void markBlocked(byte[][] mask, int offsetX, int offsetY, short x,
			short y) {
		int realX = x - offsetX;
		int realY = y - offsetY;
		if (realX > 0 && realY > 0 && realX < (mask.length - 1)
				&& realY < mask[0].length) {
			mask[realX][realY] = 1;
		}

	}

	/**
	 * Moves whole row arrays of the window by the startCol delta. With lastStartCol 5 and startCol
	 * 7, cells[2..height-1] land in cache[0..height-3] and the last two rows stay empty for
	 * paintTiles to fill. The inner arrays are moved by reference, not copied.
	 */
	private void shiftColumns(SpriteSlot[][] cache) {
		if (lastStartCol < startCol) {
			System.arraycopy(cells, startCol - lastStartCol, cache, 0, height
					- (startCol - lastStartCol));
		} else if (lastStartCol > startCol) {
			System.arraycopy(cells, 0, cache,
					(lastStartCol - startCol),
					(height - (lastStartCol - startCol)));
		}
		lastStartCol = startCol;
	}

	/**
	 * Reports whether the object overlaps the window and, as a side effect, removes it from
	 * objects by name when it does not, so scrolled-out objects must be read again to reappear.
	 */
	private boolean inView(Renderable obj) {
		boolean visible = true;
		int b = obj.getState() - obj.getDepth();
		int a = obj.getState();
		int d = obj.getSize();
		if (obj.getSize() + obj.getFlags() < startRow) {
			objects.remove(obj.getName());
			visible = false;
		} else if (a < startCol
				|| b >= (startCol + height)
				|| d >= (startRow + width)) {
			objects.remove(obj.getName());
			visible = false;
		}
		return visible;
	}

	/**
	 * Called with the object id as x, tile x and y as y and number, the record type as w and the
	 * label value as h; the TextNode is keyed by the object id.
	 */
	private void putLabel(int x, int y, int number, int w, int h) {
		objects.put(String.valueOf((x)), new TextNode(y, number, String
				.valueOf(h), w));
	}

	/**
	 * With no entry for the id this acts like addTimedObject. With an entry, type 7 and no
	 * Fortress under the fixed key, the existing Actor gets the new sprite and timer and its
	 * player is cleared.
	 */
	private void updateTimedObject(int a, int b, int x, int y, int offsetX,
			int offsetY, int e, byte f, String g, String h, long m, byte m2) {
		if (!objects.containsKey(String.valueOf((b)))) {
			SpriteObject so = (SpriteObject) objectFactory.get(String
					.valueOf((a)));
			if (so == null) {
				objectFactory.loadSprite(a);
				so = (SpriteObject) objectFactory.get(String.valueOf((a)));
			}
			if (e == 7) {
				if (objects.containsKey(String.valueOf(""))) {
					Fortress agent = (Fortress) objects.get(String
							.valueOf(""));
					if (agent.getState() == y && agent.getSize() == x) {
						agent.addEntry(new Actor(so, x, y, String.valueOf(b),
								offsetX, offsetY, e, f, this, g, h, m, m2));
					} else {
						objects.put(String.valueOf((b)), new Actor(so, x, y,
								String.valueOf(b), offsetX, offsetY, e, f, this,
								g, h, m, m2));
					}
				} else {
					objects.put(String.valueOf((b)), new Actor(so, x, y, String
							.valueOf(b), offsetX, offsetY, e, f, this, g, h, m,
							m2));
				}

			}
			return;
		} else {
			SpriteObject so = (SpriteObject) objectFactory.get(String
					.valueOf((a)));
			if (so == null) {
				objectFactory.loadSprite(a);
				so = (SpriteObject) objectFactory.get(String.valueOf((a)));
			}
			if (e == 7) {
				if (objects.containsKey(String.valueOf(""))) {
					Fortress agent = (Fortress) objects.get(String
							.valueOf(""));
					if (agent.getState() == y && agent.getSize() == x) {
						agent.addEntry(new Actor(so, x, y, String.valueOf(b),
								offsetX, offsetY, e, f, this, g, h, m, m2));
					} else {
						objects.put(String.valueOf((b)), new Actor(so, x, y,
								String.valueOf(b), offsetX, offsetY, e, f, this,
								g, h, m, m2));
					}
				} else {
					// an existing entry is refreshed in place
					Actor p = (Actor) objects.get(String.valueOf((b)));
					p.setSprite(so);
					p.setTimer(m);
					p.setPlayer(null);
				}
			}
		}
	}

	public void onNotify(SceneController game) {
		this.game = game;
	}

	/**
	 * Reads only record types 4, 7, 10, 13 and 15; other types consume no bytes. The first UTF
	 * string of a type-7 record goes to the h argument of updateTimedObject and the one after the
	 * long to g, the same placement readCell uses.
	 */
	void readTileObject(DataReader dis, int type, int objectId,
			boolean flag, boolean toOverlay) throws IOException {
		int x = 0;

		int y = 0;

		int width = 0;

		int direction = 0;

		int level = 0;
		byte fortType = 0;
		String fortName = "";
		long fortDate = 0;
		String groupName = "";
		byte groupType = 1;
		switch (type) {
		case 4:
		case 7:
		case 10:
		case 13:
		case 15:
			// The first byte is the sprite id; zero means no object is made.
			width = (dis.readByte() & 0xff);
			x = dis.readByte() & 0xff;
			y = dis.readByte() & 0xff;
			level = dis.readByte() & 0xff;
			direction = (dis.readByte() & 0xff);
			if (type == 4
					|| type == 10
					|| type == 13
					|| type == 15) {
				fortType = dis.readByte();
			}
			if (type == 7) {
				fortName = dis.readUTF();
				fortDate = dis.readLong();
				groupName = dis.readUTF();
				groupType = dis.readByte();
				// The string is cut at the first occurrence of the marker when it appears.
				int backup = groupName.indexOf("");
				if (backup != -1)
					groupName = groupName.substring(0, backup);
			}
			if (width != 0) {
				if (toOverlay) {
					// Overlay entries here replace any entry already at the tile instead of being
					// chained as children.
					overlays[y][x] = new MapObjectInfo(this);
					overlays[y][x].setData(width, objectId, y, x, type, 0, level,
							direction, fortType, 0);
				} else {
					if (type == 7) {
						updateTimedObject(width, objectId, x, y, level,
								direction, type, fortType, groupName, fortName,
								fortDate, groupType);
					} else {
						addSimpleObject(width, objectId, x, y, level,
								direction, type, fortType);
					}
				}
			}
			break;

	
		}
	}

	/**
	 * Reads an int count, then per record a type byte and an int id before its type-specific body;
	 * the caller must have allocated overlays when toOverlay is true.
	 */
	void readCells(DataReader dis, boolean toOverlay)
			throws IOException {
	

		int objectId = 0;

		int count = dis.readInt();
		int type = 0;
		int initialId = 0;
		// flag is always false, so every GroupObject made from this pass gets false for its
		// boolean argument.
		for (int i = 0; i < count; i++) {
			type = dis.read();
			objectId = dis.readInt();

			boolean flag = false;
			// type-1 entries of the overlay pass are numbered in reading order
			if (type == 1 && toOverlay) {
				// Three type-1 records therefore get ids 0, 1 and 2 whatever ids the stream holds.
				objectId = initialId++;
			}
			readCell(dis, type, objectId, flag, toOverlay);
		}
	}

	/**
	 * Each case reads its own field layout, so an unknown type consumes nothing and leaves the
	 * stream misaligned for the next record. Types 9, 14 and 16 ignore toOverlay and always create
	 * live objects.
	 */
	void readCell(DataReader dis, int type, int objectId,
			boolean flag, boolean toOverlay) throws IOException {
		int x = 0;
		int y = 0;
		int width = 0;
		int level = 0;

		String text = null;

		int direction = 0;

		byte orientation = 0;

		byte hotflag = 0;

		int labelValue = 0;

		String fortName = "";
		long fortDate = 0;
		String groupName = "";
		byte groupFlag = 1;
		switch (type) {
		case 1:
		case 6:
		case 8:
		case 17:
			width = (dis.read() & 0xff);
			x = dis.read() & 0xff;
			y = dis.read() & 0xff;
			if (width != 0) {
				if (toOverlay) {
					// A second record on the same tile is chained as a child of the first, and
					// flushDirty creates both.
					if (overlays[y][x] == null) {
						overlays[y][x] = new MapObjectInfo(this);
						overlays[y][x].setData(width, objectId, y, x, type, 0, 0,
								0, 0, 0);
					} else {
						MapObjectInfo sub = new MapObjectInfo(this);
						sub.setData(width, objectId, y, x, type, 0, 0, 0, 0, 0);
						overlays[y][x].addChild(sub);
					}

				} else {
					addObject(width, objectId, y, x, type);
				}

			}
			break;
		case 3:
			x = dis.read() & 0xff;
			y = dis.read() & 0xff;
			// The string and byte are read only to step past them.
			dis.readUTF();
			dis.readByte();
			short flags = dis.readShort();
			if (toOverlay) {
				overlays[y][x] = new MapObjectInfo(this);
				overlays[y][x].setData(0, objectId, y, x, type, flags, 0, 0,
						0, 0);
			} else {
				// In the live pass a type-3 record creates no object.
				checkObject(x, y, objectId, flags, type);
			}

			break;

		case 5:
			labelValue = dis.readInt();
			x = dis.read() & 0xff;
			y = dis.read() & 0xff;
			if (toOverlay) {
				overlays[y][x] = new MapObjectInfo(this);
				overlays[y][x].setData(0, objectId, y, x, type, 0, 0, 0, 0,
						labelValue);
			} else {
				// The label is keyed by the object id and placed at tile x, y with the label value
				// as its text.
				putLabel(objectId, x, y, type, labelValue);
			}

			break;
		case 9:
			text = dis.readUTF();
			direction = dis.readInt();
			level = dis.readInt();
			width = (dis.read() & 0xff);
			x = dis.read() & 0xff;
			y = dis.read() & 0xff;
			orientation = dis.readByte();
			if (width != 0) {
				addTimedAnimObject(width, objectId, x, y, type, text, level,
						direction, orientation, flag);
			}
			break;

		case 4:
		case 7:
		case 10:
		case 13:
		case 15:
			width = (dis.readByte() & 0xff);
			x = dis.readByte() & 0xff;
			y = dis.readByte() & 0xff;
			level = dis.readByte() & 0xff;
			direction = (dis.readByte() & 0xff);
			if (type == 4
					|| type == 10
					|| type == 13
					|| type == 15) {
				hotflag = dis.readByte();
			}
			if (type == 7) {
				groupName = dis.readUTF();
				fortDate = dis.readLong();
				fortName = dis.readUTF();
				groupFlag = dis.readByte();
				// Same marker cut as readTileObject, applied here to the second string read.
				int backup = fortName.indexOf("");
				if (backup != -1)
					fortName = fortName.substring(0, backup);
			}

			if (width != 0) {
				if (toOverlay) {
					overlays[y][x] = new MapObjectInfo(this);
					overlays[y][x].setData(width, objectId, y, x, type, 0, level,
							direction, hotflag, 0);
				} else {
					if (type == 7) {
						addTimedObject(width, objectId, x, y, level, direction,
								type, hotflag, fortName, groupName, fortDate,
								groupFlag);
					} else {
						addSimpleObject(width, objectId, x, y, level, direction,
								type, hotflag);
					}
				}
			}
			break;

		case 14:
			width = (dis.read() & 0xff);
			x = dis.read() & 0xff;
			y = dis.read() & 0xff;
			if (width != 0) {
				// Type 14 records become BaseNodes, which hasObjectAt treats as teleport points.
				addObject(width, objectId, y, x, type);
			}
			break;
		case 16:
			width = (dis.read() & 0xff);
			text = dis.readUTF();
			x = dis.read() & 0xff;
			y = dis.read() & 0xff;
			level =dis.readByte() & 0xff;
			direction = dis.readByte() & 0xff;
			if (width != 0) {
				addAnimObject(width, objectId, x, y, level, direction,
						type, text, flag);
			}
			break;
		case 2:
			width = (dis.read() & 0xff);
			x = dis.read() & 0xff;
			y = dis.read() & 0xff;
			text = dis.readUTF();
			// This byte reaches addTextObject as number2, the number prefixed to the text and used
			// by colorFor.
			level = dis.readByte();
			if (width != 0) {
				if (toOverlay) {
					if (overlays[y][x] == null) {
						overlays[y][x] = new MapObjectInfo(this);
						overlays[y][x].setData(width, objectId, y, x, type, 0, 0,
								0, 0, 0);
					} else {
						MapObjectInfo m = new MapObjectInfo(this);
						m.setData(width, objectId, y, x, type, 0, 0, 0, 0, 0);
						overlays[y][x].addChild(m);
					}
				} else {
					addTextObject(width, objectId, x, y, type, text, level);
				}

			}
			break;
		}
	}

	/**
	 * Expects two shorts, columns then rows, followed by the cell grid and the overlay records;
	 * the stream is closed afterwards.
	 */
	void loadState(DataReader dis) {
		int x;
		int y;
		try {		
			x = dis.readShort();
			y = dis.readShort();
			loadedCells = readCellGrid(dis, y, x);
			DataReader mapStream = dis;
			readMap(mapStream, y, x);
			dis.close();
			dis = null;
			// Only a hint to the collector after dropping the stream.
			System.gc();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

	}

	/**
	 * Second-index counterpart of shiftColumns; startRow 3 to 1 copies each row's
	 * cells[0..width-3] into c[2..width-1]. shiftCells calls it only when the origin changed.
	 */
	private void shiftRows(SpriteSlot[][] c) {
		if (lastStartRow < startRow) {
			for (int i = 0; i < height; i++) {
				System.arraycopy(cells[i], startRow - lastStartRow, c[i], 0,
						width - (startRow - lastStartRow));
			}
		} else {
			for (int i = 0; i < height; i++) {
				System.arraycopy(cells[i], 0, c[i], lastStartRow - startRow,
						width - (lastStartRow - startRow));
			}
		}
		lastStartRow = startRow;
	}

	/**
	 * Applies five-byte tile updates to the live window only. Direction 1 is kept, 2 becomes 0 and
	 * any other low nibble is replaced by the high nibble, so flags 0x35 give 3.
	 */
	void readTiles(DataReader dis) throws IOException {

		int x = 0;

		int y = 0;

		int tileX = 0;

		int tileY = 0;

		int traversable = 0;

		int direction = 0;

		int flags = 0;

		int count = dis.readInt();
		for (int i = 0; i < count; i++) {
			tileX = dis.read() & 0xff;
			tileY = dis.read() & 0xff;
			x = dis.read() & 0xff;
			y = dis.read() & 0xff;

			flags = dis.read();

			traversable = (flags >> 4) & 0xf;
			direction = flags & 0xf;

			if (!(direction == 1)) {
				if (direction == 2) {
					direction = 0;
				} else {


					direction = traversable;
				}
			}
			// Absolute tiles become window indices; updates outside the window are dropped, and
			// inside it the minimap is repainted as well.
			int row = tileY - startCol;
			int col = tileX - startRow;
			if (row < height && row >= 0 && col < width && col >= 0) {
				cells[row][col].configure(x, y, direction);
				GameScreen.miniMapPanel.paintTile(tileY, tileX, x, y);

			}
		}

	}

	/**
	 * Each eight-byte record gives an actor id, a tile position and two bytes handed to
	 * game.addOrUpdateActor; game must be set by onNotify first.
	 */
	void readRecords(DataReader dis) throws IOException {
		int count = dis.readInt();
		int tileX = 0;

		int tileY = 0;

		int type = 0;

		byte row = 0;

		byte direction = 0;

		for (int i = 0; i < count; i++) {
			byte[] buffer = new byte[8];
			type = 0;
			dis.read(buffer);
			// the first four bytes hold a big-endian id
			for (int j = 0; j < 4; j++) {
				// Bytes 00 00 01 02 give id 258.
				type |= buffer[j] & 0xff;
				if (j < 3)
					type <<= 8;
			}
			tileX = buffer[4] & 0xff;
			tileY = buffer[5] & 0xff;
			row = buffer[6];
			direction = (byte) (buffer[7]);
			game.addOrUpdateActor(type, tileX, tileY, row, direction);
		}
	}

	/**
	 * Returns an ARGB value chosen by how number compares with the world level. With level 20, 18
	 * to 22 take the first band, 11 to 17 the second, 25 and above the third, below 11 the fourth,
	 * and 23 or 24 keep the initial value.
	 */
	private int colorFor(int number) {
		int color = 0xFFF58CBA;
		if (number >= GameScreen.world.level - 2 && number <= (GameScreen.world.level + 2)) {
			color = 0xFFFFD100;
		} else if (number >= ((GameScreen.world.level - 9))
				&& number <= (GameScreen.world.level - 3)) {
			color = 0xFF1EFF00;
		} else if (number >= (GameScreen.world.level + 5)) {
			color = 0xFFC41E3B;
		} else if (number < (GameScreen.world.level - 9)) {
			color = 0xFF9D9D9D;
		}
		return color;
	}

	/**
	 * A zero int reselects the first selected item by kind: 7 plays the event and then resets, 4
	 * resets and then plays it, 10, 13 and 15 only reselect the GatherTask, and any other kind
	 * clears the role's action. A nonzero value opens a CityPanel for selectedId with that value,
	 * but only if selectedId is still in objects.
	 */
	void handleResponse(DataReader event) {

		int fee = 0;

		try {
			fee = event.readInt();
			if (fee == 0) {
				GameResetter.resetPlayer();
				
				if (game.getSelectedItems() != null
						&& !game.getSelectedItems().isEmpty()) {
					if (((Renderable) game.getSelectedItems()
							.elementAt(0)).getKind() == 7) {
						GameResetter.playEvent("", 0, true);
						game.reset();
						game.role.setAction(null);
						((Actor) game.getSelectedItems().elementAt(
								(0))).setSelected(true);
					} else if (((Renderable) game
							.getSelectedItems().elementAt((0))).getKind() == 4) {
						game.reset();
						game.role.setAction(null);
						((Actor) game.getSelectedItems().elementAt(
								(0))).setSelected(true);
						GameResetter.playEvent("",0,true);
					} else if (((Renderable) game.getSelectedItems().elementAt(
							(0))).getKind() == 10
							|| ((Renderable) game.getSelectedItems().elementAt(
									(0))).getKind() == 13
							|| ((Renderable) game.getSelectedItems().elementAt(
									(0))).getKind() == 15) {
						((GatherTask) game.getSelectedItems().elementAt(
								(0))).setSelected(true);
					} else {
						game.role.setAction(null);
					}

				}
			} else {
				GameResetter.resetPlayer();
				if (objects.containsKey(String.valueOf((selectedId)))) {
					Renderable obj = (Renderable) objects.get(String
							.valueOf((selectedId)));
					GameMain.switchScene(new CityPanel(game, selectedId, fee, obj, this));
				}

			}

		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * Each handler is given this view, so incoming messages reach the parse and update methods
	 * above.
	 */
	private void registerHandlers() {
		GameMain.loader.registerHandler(new LoginSyncHandler(this));
		GameMain.loader.registerHandler(new StateUpdateHandler(this));
		GameMain.loader.registerHandler(new GatherResultHandler(this));
		GameMain.loader.registerHandler(new PickMapObjectHandler(this));
		GameMain.loader.registerHandler(new PlayerInfoHandler(this));
		GameMain.loader.registerHandler(new StartNoticeHandler(this));
		GameMain.loader.registerHandler(new ObjectRemoveHandler(this));
		GameMain.loader.registerHandler(new GuildSealResultHandler(this));
		GameMain.loader.registerHandler(new MapDataHandler(this));

	}

	private void updateViewSize() {
		// Ceiling division by the 48-pixel tile: width 240 gives 5 columns and 250 gives 6.
		viewCols = GameCanvas.screenWidth / 48;
		if (GameCanvas.screenWidth % 48 != 0) {
			viewCols += 1;
		}
		if (viewCols > mapWidth) {
			viewCols = mapWidth;
		}
		viewRows = GameCanvas.screenHeight / 48;
		if (GameCanvas.screenHeight % 48 != 0) {
			viewRows += 1;
		}
		if (viewRows > mapHeight) {
			viewRows = mapHeight;
		}
	}

	/**
	 * Both tables go through inView, which removes out-of-view entries from objects by name even
	 * while scanning otherObjects.
	 */
	private void drawObjects() {
		Enumeration keys = objects.elements();
		Renderable obj = null;
		while (keys.hasMoreElements()) {
			obj = (Renderable) keys.nextElement();
			if (!inView(obj))
				continue;
			// Screen pixels from tile position, window origin, the three-cell margin and the pixel
			// offset; size 10 with startRow 4 and offsetX 0 gives 144. The y position adds one
			// extra row.
			obj.setPriority((obj.getSize() - startRow - 3)
					* 48 + offsetX);
			obj.setState((obj.getState() - startCol + 1 - 3)
					* 48 + offsetY);
			spriteLayer.add(obj);
			
		}
		Enumeration otherObjs = otherObjects.elements();

		while (otherObjs.hasMoreElements()) {
			obj = (Renderable) otherObjs.nextElement();
			if (!inView(obj))
				continue;
			obj.setPriority((obj.getSize() - startRow - 3)
					* 48 + offsetX);
			obj.setState((obj.getState() - startCol + 1 - 3)
					* 48 + offsetY);
			spriteLayer.add(obj);
		}
	}
	
	/**
	 * Rebuilds the minimap from the role's tile and map type, the actors, the current objects and
	 * the overlay effect.
	 */
	final void renderMap() {

		GameScreen.miniMapPanel.clearRoles();
		GameScreen.miniMapPanel
				.loadMap(game.role.tileX, game.role.tileY, game.role.mapType,
						game.getActors(), getObjects().elements(), game
								.getOverlayEffect());

	}

	/**
	 * Reads the pixel offsets from the view, then zeroes a direction's offset once the camera,
	 * measured from the window's centre cell, is past three tiles before the start or past maxCol
	 * or maxRow tiles. The limit is strict when the offset points away from the edge and inclusive
	 * when it points toward it.
	 */
	public void clampScroll() {
		offsetX = view.getX();
		offsetY = view.getY();
		int rightBound = getCameraX() + offsetX - (width >> 1) * 48;
		int leftBound = getCameraY() + offsetY - (height >> 1) * 48;
		if (rightBound < -3 * 48
				&& offsetX < 0) {
			offsetX = 0;
		} else if (rightBound <= -3 * 48
				&& offsetX > 0) {
			offsetX = 0;
		}
		if (leftBound < -3 * 48 && offsetY < 0) {
			offsetY = 0;
		} else if (leftBound <= -3 * 48 && offsetY > 0) {
			offsetY = 0;
		}
		if (rightBound > maxCol * 48 && offsetX > 0) {
			offsetX = 0;
		} else if (rightBound >= maxCol * 48
				&& offsetX < 0) {
			offsetX = 0;
		}
		if (leftBound > maxRow * 48
				&& offsetY > 0) {
			offsetY = 0;
		} else if (leftBound >= maxRow * 48
				&& offsetY < 0) {
			offsetY = 0;
		}
	}

	/**
	 * The file is named by the map id; after one skipped short, a length-prefixed block holds the
	 * same layout loadState reads.
	 */
	public void loadMapData(int mapId) {

		String name = mapId + "";
		DataReader stream = new DataReader(GameMain.openFile(name));
		byte[] rxint = null;
		DataReader dis = null;
		try {
			stream.readShort();
			rxint = stream.readBytes();
			dis = new DataReader(new ByteArrayInputStream(rxint));
			int rowLength = dis.readShort();
			int colLength = dis.readShort();
			loadedCells = readCellGrid(dis, colLength, rowLength);
			DataReader mapStream = dis;
			readMap(mapStream, colLength, rowLength);
			dis.close();
			dis=null;
			rxint = null;
			stream.close();
			stream = null;
			System.gc();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The byte casts keep only the low eight bits, so 200 becomes -56.
	 */
	public void setOffset(int left, int top) {
		offsetX = (byte) left;
		offsetY = (byte) top;
	}

	/**
	 * x is the sprite id, number the object id, h and w the tile y and x. Kind 6 makes an
	 * ItemNode, kind 17 a WideNode spanning w and w+1, and every other kind a BaseNode.
	 */
	public void addObject(int x, int number, int h, int w, int level) {
		String key = String.valueOf((number));
		if (objects.containsKey(key))
			return;
		SpriteObject so = (SpriteObject) objectFactory.get(String.valueOf(x));
		if (so == null) {
			objectFactory.loadSprite(x);
			so = (SpriteObject) objectFactory.get(String.valueOf(x));
		}
		if (level == 6) {
			objects.put(key, new ItemNode(so, w, h, key, level));
			
		} else if(level == 17) {
			objects.put(key, new WideNode(so, w, h, key, level,w+1,h));
		}else {
			objects.put(key, new BaseNode(so, w, h, key, level));
		}

	}

	/**
	 * Replaces overlays with a fresh [height][width] grid before the overlay pass, dropping
	 * descriptions of the previous map.
	 */
	public void readMap(DataReader dis, int height, int width) {
		try {
			overlays = new MapObjectInfo[height][width];
			readCells(dis, true);
		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	public void setPanel(MiniMapPanel panel) {
		
	}


	/**
	 * Must run before any add method, because they all look sprites up through objectFactory.
	 */
	public void setLayers(RenderQueue spriteLayer, ObjectSprites objectFactory) {
		this.spriteLayer = spriteLayer;
		this.objectFactory = objectFactory;
	}

	/**
	 * Kind-6 items at the tile accumulate, while any other matching kind ends the scan, and for
	 * kinds 4, 10, 13, 15 and 17 first discards collected items when objs starts with a kind-6
	 * entry. Since the scan stops and Hashtable order is unspecified, items enumerated after a
	 * stopping match are not collected.
	 */
	public void collectAt(Vector objs, Troop role, int tileX, int tileY) {
		Enumeration keys = objects.elements();
		Renderable obj = null;
		while (keys.hasMoreElements()) {
			obj = (Renderable) keys.nextElement();
			if (obj.getKind() == 10
					|| obj.getKind() == 4
					|| obj.getKind() == 13
					|| obj.getKind() == 15) {
				// These kinds compare getOffsetY with tileX and getOffsetX with tileY, the reverse
				// of the kinds below.
				if (obj.getOffsetY() == tileX
						&& obj.getOffsetX() == tileY) {
					if (!objs.isEmpty()
							&& ((Renderable) objs.elementAt(0)).getKind() == 6)
						objs.removeAllElements();
					objs.addElement(obj);
					break;
				}

			} else if (obj.getKind() == 3
					|| obj.getKind() == 7
					|| obj.getKind() == 8) {
				if (obj.getState() == tileX
						&& obj.getSize() == tileY) {
					if (!objs.isEmpty()
							&& ((Renderable) objs.elementAt(0)).getKind() == 6)
						objs.removeAllElements();
					objs.addElement(obj);
					break;
				}
			} else if (obj.getKind() == 6) {
				if (obj.getState() == tileX
						&& obj.getSize() == tileY) {

					objs.addElement(obj);
				}
			} else if (obj.getKind() == 5) {
				if (obj.getState() == tileX
						&& obj.getSize() == tileY) {
					objs.addElement(obj);
					break;
				}
			} else if (obj.getKind() == 17) {
				WideNode wideNode = (WideNode) obj;
				short[] xs = wideNode.getYs();
				if (wideNode.getXs()[0] == tileX && xs[0] == tileY) {
					if (!objs.isEmpty()
							&& ((Renderable) objs.elementAt(0)).getKind() == 6)
						objs.removeAllElements();

					objs.addElement(wideNode);
					break;
				}

			} else if (obj.getKind() == 16) {
				if (obj.getState() == tileX
						&& obj.getSize() == tileY) {
					objs.addElement(obj);
					break;
				}
			}

		}
	}

	public void setListener(MapListener listener) {
		// Image type 25 is unloaded only when a set listener is cleared, not when one replaces
		// another.
		if (listener == null && this.listener != null) {
			ImageCache.unloadType(25);
		}
		this.listener = listener;
	}

	/**
	 * The background depends on whether the world's current map id is 2; tiles are drawn over the
	 * listener's layer, and objects are only queued on spriteLayer for later drawing.
	 */
	public void paint(Graphics g) {
		if (GameScreen.world != null) {
			if (GameScreen.world.currentMapId == 2) {
				g.setColor(0x1172D5);
				g.fillRect(0, 0, GameCanvas.screenWidth,
						GameCanvas.screenHeight);
			} else {
				g.setColor(0x22160C);
				g.fillRect(0, 0, GameCanvas.screenWidth,
						GameCanvas.screenHeight);
			}

		}
		paintLayer(g);
		// ground layer tile
		paintTiles(g, 0, 0);
		drawObjects();

	}

	private void paintLayer(Graphics g) {
		if (listener != null) {
			listener.paint(g);
		}
	}

	/**
	 * The parameters are tile shifts and shadow the pixel offset fields, which are used as
	 * this.offsetX and this.offsetY.
	 */
	public void paintTiles(Graphics g, int offsetX, int offsetY) {
		clampScroll();
		lastWidth = height;
		lastHeight = width;
		// Until the first position (message 23) centres the view there are no cells to draw.
		if ((game.role.flags & 1) != 0 || cells == null) {
			return;
		}
		for (byte i = 0; i < height; i++) {
			for (byte j = 0; j < width; j++) {
				// Slots left empty by a shift are created here, and only for positions inside the
				// map.
				if (cells[i][j] == null
						&& (startCol + i >= 0
								&& startRow + j >= 0
								&& startCol + i < mapHeight
								&& startRow + j < mapWidth))
					cells[i][j] = new SpriteSlot(this, startCol + i, startRow
							+ j);

				if (cells[i][j] == null)
					continue;

				// The outer two cells on each side are kept but not drawn; index 2 draws one tile
				// before the screen edge, which covers the pixel offset.
				if (i < 2 || j < 2 || i >= (height - 2)
						|| j >= (width - 2))
					continue;
				cells[i][j].draw(g, (j - 3 - offsetX)
						* 48 + this.offsetX, (i - 3 - offsetY)
						* 48 + this.offsetY);
			}
		}
	}

	public void setFrames(FrameSet instance) {
		callback = instance;
	}

	public void setController(Dimensions cursor) {
		this.view = cursor;
	}

	/**
	 * A null mask or an out-of-range tile gives false.
	 */
	public boolean hasMask(int tileX, int tileY, int value) {
		return blockMask != null && tileX >= 0 && tileY >= 0
				&& tileX < blockMask.length && tileY < blockMask[0].length
				&& blockMask[tileX][tileY] == value;
	}

	/**
	 * Marks tiles held by type-1 Actors, level-1 GatherTasks and the four tiles of each
	 * GroupObject, using the same bounds as markBlocked, and returns the same array it was given.
	 */
	public byte[][] buildBlockMap(int startRow, int startCol,
			byte[][] blocks) {
		Enumeration keys = objects.elements();

		Renderable obj = null;

		int tileX = 0;

		int tileY = 0;

		while (keys.hasMoreElements()) {
			obj = (Renderable) keys.nextElement();
			if (obj.getKind() == 4) {
				if (((Actor) obj).getType() == 1) {
					tileX = obj.getOffsetY() - startRow;
					tileY = obj.getOffsetX() - startCol;

					if (tileX > 0 && tileY > 0 && tileX < blocks.length - 1
							&& tileY < blocks[0].length)
						blocks[tileX][tileY] = 1;
				}
			} else if (obj.getKind() == 10 || obj.getKind() == 13
					|| obj.getKind() == 15) {
				if (((GatherTask) obj).getLevel() == 1) {
					tileX = obj.getOffsetY() - startRow;
					tileY = obj.getOffsetX() - startCol;
					if (tileX > 0 && tileY > 0 && tileX < blocks.length - 1
							&& tileY < blocks[0].length)
						blocks[tileX][tileY] = 1;
				}
			} else if (obj.getKind() == 16) {
				short[] ys = ((GroupObject)obj).getYs();
				short[] xs = ((GroupObject)obj).getXs();
				
				markBlocked(blocks, startRow, startCol, xs[0], ys[0]);
				markBlocked(blocks, startRow, startCol, xs[1], ys[1]);
				markBlocked(blocks, startRow, startCol, xs[2], ys[2]);
				markBlocked(blocks, startRow, startCol, xs[3], ys[3]);
			}
			
			
		}
		return blocks;
	}

	public Hashtable getObjects() {
		return objects;
	}

	/**
	 * Only ids 2 and 9 to 13 load a mask, from a file named by the id; any other id, such as -1,
	 * just leaves it null.
	 */
	public void loadMask(int r1) {
		blockMask = null;
		switch (r1) {
		case 2:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			try {
				String name = "" + r1 + "";
				DataReader stream = new DataReader(GameMain
						.openFile(name));
				blockMask = stream.readByteArrays();				
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			break;
		}
		
	}

	/**
	 * If shifting throws, the saved origin is moved to the current one so the next shift does not
	 * reuse the stale delta.
	 */
	public void scrollTo(int shiftX, int shiftY) {
		setScroll(shiftX, shiftY);
		initCells();
		try {
			shiftCells();
		} catch (Exception e) {
			e.printStackTrace();
			lastStartCol = startCol;
			lastStartRow = startRow;
		}

	}

	public void setSize(int mapWidth, int mapHeight, int mapId) {
		this.mapWidth = mapWidth;
		this.mapHeight = mapHeight;
		updateViewSize();
		// Stored as bytes, so the view may be at most 121 tiles across.
		width = (byte) (viewCols + 6);
		height = (byte) (viewRows + 6);
		// Fresh tables drop every object of the previous map.
		objects = new Hashtable();
		otherObjects = new Hashtable();
		// A 60-column map with 6 visible columns gives maxCol 51.
		maxRow = this.mapHeight - viewRows - 3;
		maxCol = this.mapWidth - viewCols - 3;
		// The minimap takes the map's size, the tiles explored on it (by mapId) and the
		// palette of its tile set.
		GameScreen.miniMapPanel.setMapMode(GameScreen.world.tileSetId);
		GameScreen.miniMapPanel.loadCache(mapHeight, mapWidth, mapId);
	}

	/**
	 * Builds a [rows][columns] grid and fills only the cells the stream lists, storing each at
	 * [y][x] with the same direction rule as readTiles. On a read error it returns what was built
	 * so far.
	 */
	public SpriteSlot[][] readCellGrid(DataReader dis, int rows, int columns) {
		SpriteSlot[][] cells = null;
		try {

			int x = 0, y = 0, posX = 0, posY = 0, traversable = 0, direction = 0, flags = 0;

			cells = new SpriteSlot[rows][columns];
			int count = dis.readInt();
			for (int i = 0; i < count; i++) {
				x = dis.read() & 0xff;
				y = dis.read() & 0xff;
				posX = dis.read() & 0xff;
				posY = dis.read() & 0xff;
				flags = dis.read();
				traversable = (flags >> 4) & 0xf;
				direction = flags & 0xf;

				
				if (direction == 2) {
					direction = 0;
				} else if (direction != 1) {
					direction = traversable;
				}

				SpriteSlot cell = new SpriteSlot(this);
				cell.setPosition(y, x);
				cell.configure(posX, posY, direction);
				cells[y][x] = cell;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cells;
	}

	public Hashtable getOtherObjects() {
		return otherObjects;
	}

	
	/**
	 * The stored block is used only when its leading int equals buffer; it then loads the nested
	 * map block and sends 23. A mismatch, a read error or a missing file sends 19 and clears the
	 * mask.
	 */
	public void loadFromCache(int buffer) {
		
		byte[] rxint = null;
		if (DataStore.fileExists("")) {
			rxint = DataStore.readBytes("", null, 1);
			DataReader cacheReader = new DataReader(new ByteArrayInputStream(rxint));
			
			try {
				if (cacheReader.readInt() == buffer) {
					
					 rxint = cacheReader.readBytes();
					 loadState(new DataReader(new ByteArrayInputStream(rxint)));
					 rxint = null;
					GameMain.loader.sendByte((byte) 23);
				} else {
					 GameMain.loader.sendByte((byte) 19);
					 loadMask(-1);
				}
			} catch (IOException e) {
				try {
					GameMain.loader.sendByte((byte) 19);
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
				loadMask(-1);
				e.printStackTrace();
			}
		} else {
			try {
				GameMain.loader.sendByte((byte) 19);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			loadMask(-1);
		}
		
	}

	/**
	 * Clamps startRow to between -3 and maxCol and startCol to between -3 and maxRow; the upper
	 * bound is applied last, so it wins if it is below -3.
	 */
	public void setScroll(int start, int tabIndex) {
		startRow = start;
		startCol = tabIndex;
		if (start < -3) {
			startRow = -3;
		}
		if (tabIndex < -3) {
			startCol = -3;
		}
		if (tabIndex > maxRow) {
			startCol = maxRow;
		}
		if (start > maxCol) {
			startRow = maxCol;
		}
	}

	public int getViewLeft() {		
		return view.getRed();
	}

	/**
	 * Returns true for a blocking object at the tile: a type-1 Actor, a level-1 GatherTask or any
	 * of a GroupObject's four tiles. A kind-14 object instead resets input, hides the action
	 * panel, resets the auto battle if dirty and opens a TeleportPanel, returning false.
	 */
	public boolean hasObjectAt(int tileY, int tileX) {
		Enumeration keys = objects.elements();
		Renderable obj = null;
		while (keys.hasMoreElements()) {
			obj = (Renderable) keys.nextElement();
			if (obj.getKind() == 4) {
				if (tileY == obj.getOffsetY()
						&& tileX == obj.getOffsetX()) {
					if (obj.getKind() == 4
							&& ((Actor) obj).getType() == 1) {
						return true;
					}
				}
			} else if (obj.getKind() == 10
					|| obj.getKind() == 13
					|| obj.getKind() == 15) {
				if (tileY==((GatherTask)obj).getOffsetY() && tileX ==((GatherTask)obj).getOffsetX() && ((GatherTask)obj).getLevel() == 1 ){
					return true;
				}
				
			 
			}else if(obj.getKind() == 14) {
				if (tileY==obj.getState() && tileX ==obj.getSize()) {
					if(game.getAutoBattle().isDirty()) {
						game.resetInput();
						game.hideActionPanel();
						game.getAutoBattle().reset();
					}else {
						game.resetInput();
						game.hideActionPanel();
					}
					
					// The name is parsed as an integer, so a non-numeric name throws
					// NumberFormatException.
					GameMain.switchScene(new TeleportPanel(Integer.parseInt(obj.getName())));
					return false;
				}
			}else if(obj.getKind() == 16) {
				short[] dxs = ((GroupObject)obj).getYs();
				short[] r0s = ((GroupObject)obj).getXs();
				if((r0s[0] == tileY && dxs[0] == tileX) ||
						(r0s[1] == tileY && dxs[1] == tileX) ||
						(r0s[2] == tileY && dxs[2] == tileX) ||
						(r0s[3] == tileY && dxs[3] == tileX)) {
					 
					return true;
				}
			}

		}
		return false;
	}

	public int getViewTop() {
		return view.getGreen();
	}

	/**
	 * Returns the name of the first kind-5 object found at the tile, or null when there is none.
	 */
	public String findTextAt(int startX, int startY) {
		Enumeration keys = objects.elements();
		Renderable obj = null;
		while (keys.hasMoreElements()) {
			obj = (Renderable) keys.nextElement();
			if (obj.getKind() == 5) {
				if (obj.getState() == startX
						&& obj.getSize() == startY) {
					return obj.getName();
				}
			}
		}
		return null;
	}

	/**
	 * Returns the layer of a window cell; the slot at that index must exist.
	 */
	public byte tileAt(int j, int k) {
		return cells[j][k].layer;
	}

	public int getCameraX() {
		return view.getBlue();
	}

	public int getCameraY() {
		return view.getAlpha();
	}

	/**
	 * Sets the origin so the view position sits at the window centre and saves it, so existing
	 * slots are not shifted as they are by centerView.
	 */
	public void recenter() {
		setScroll((getViewTop() - (width >> 1)),
				(getViewLeft() - (height >> 1)));
		saveOffsets();
	}

	/**
	 * Centres with a shift, then sets the pixel offsets from the view through setOffset's byte
	 * truncation.
	 */
	public void resetView() {
		centerView();
		setOffset(view.getX(), view.getY());
	}

	public void centerView() {
		scrollTo((getViewTop() - (width >> 1)),
				(getViewLeft() - (height >> 1)));
	}

	/**
	 * Runs only while cells is null; positions outside the map stay null, and saving the origin
	 * makes the next shift measure from here.
	 */
	public void initCells() {
		if (cells == null) {
			
			if (dirtyCells == null) {
				dirtyCells = new Vector();
			}

			cells = new SpriteSlot[height][width];

			int xx = 0, yy = 0;
			for (int i = 0; i < height; i++) {
				for (int j = 0; j < width; j++) {
					xx = startCol + i;
					yy = startRow + j;
					if (xx >= 0
							&& yy >= 0
							&& xx < mapHeight
							&& yy < mapWidth)
						cells[i][j] = new SpriteSlot(this, xx, yy);
				}
			}
			saveOffsets();
		}
	}

	/**
	 * Guarded by dirtyCells, which exists once initCells has run; nulling cells lets the next
	 * initCells rebuild the window.
	 */
	public void clearCells() {
		if (dirtyCells != null) {
			
			dirtyCells.removeAllElements();

			int rows = cells.length;
			int columns = cells[0].length;
			for (int i = 0; i < rows; i++) {
				for (int j = 0; j < columns; j++)
					cells[i][j] = null;
			}
			cells = null;

		}
	}

	/**
	 * Columns first, then rows, each pass working on the previous result; synchronized so two
	 * shifts do not interleave their reads of cells.
	 */
	public synchronized void shiftCells() {
		if (lastStartCol != startCol) {
			SpriteSlot[][] cache;
			cache = new SpriteSlot[height][width];
			shiftColumns(cache);
			cells = null;
			cells = cache;
		}
		if (lastStartRow != startRow) {

			SpriteSlot[][] cache;
			cache = new SpriteSlot[height][width];
			shiftRows(cache);
			cells = null;
			cells = cache;
		}
	}

	/**
	 * Covers only the visible cells, skipping the three-cell margin; an empty slot counts as
	 * blocked (1), and objects are then marked relative to the map position of cells[3][3].
	 */
	public byte[][] getBlockMap() {
		byte[][] mask = new byte[viewRows][viewCols];
		int startX=0;
		int startY=0;
		for (byte i = 0; i < viewRows; i++) {
			for (byte j = 0; j < viewCols; j++) {
				startX=(i+3);
				startY=(j+3);
				if (cells[startX][startY] == null) {					
					mask[i][j] =   1;
				}
				else {
					mask[i][j] =   cells[startX][startY].layer;
				}
			}
		}
		mask = buildBlockMap((int) cells[3][3].posX, (int) cells[3][3].posY,
				mask);
		return mask;
	}

	/**
	 * Updates every loaded sprite, releases the listener and the frame set, then sends any pending
	 * dirty-cell request.
	 */
	public void dispose() {
		Enumeration elements = objectFactory.getSprites().elements();
		while (elements.hasMoreElements()) {
			SpriteObject obj = (SpriteObject) elements.nextElement();
			obj.update();
		}
		if (listener != null) {
			listener.release();
		}

		callback.update();

		flushDirty();
	}

	public void saveOffsets() {
		lastStartCol = startCol;
		lastStartRow = startRow;
	}

	public int getStartRow() {
		return startRow;
	}

	public int getStartCol() {
		return startCol;
	}

	/**
	 * The margin in cells around the visible area, the same 3 used by setSize, paintTiles and
	 * getBlockMap.
	 */
	public byte getPadding() {
		return 3;
	}

	/**
	 * First visible tile, the origin plus the margin.
	 */
	public int getDrawX() {
		return startRow + 3;
	}

	public int getDrawY() {
		return startCol + 3;
	}

	public void flushDirty() {
		// No cells yet when the field's fade ends before the position reply (23) has placed the view.
		while (dirtyCells != null && dirtyCells.size() > 0) {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			DataWriter dos = new DataWriter(output);
			int count = dirtyCells.size();
			// The first and last dirty cells are treated as opposite corners: first at posX 10,
			// posY 4 and last at posX 12, posY 8 give range 5, rangeX 3 and fifteen cells.
			int range = (((SpriteSlot) dirtyCells.lastElement()).posY - ((SpriteSlot) dirtyCells
					.firstElement()).posY) + 1;
			int rangeX = ((SpriteSlot) dirtyCells.lastElement()).posX;
			int posX = ((SpriteSlot) dirtyCells.firstElement()).posX;

			int px = 0;
			int py = 0;
			try {
				rangeX = (rangeX - posX) + 1;
				// Each value after the map id is written as one byte, so positions and spans keep
				// only their low eight bits.
				dos.writeInt(game.role.currentMapId);
				dos.writeByte(((SpriteSlot) dirtyCells
						.firstElement()).posY);
				dos.writeByte(((SpriteSlot) dirtyCells.firstElement()).posX);
				dos.writeByte(range);
				dos.writeByte(rangeX);
				byte[] rawBytes = output.toByteArray();
				GameMain.loader.sendBytes((byte) 22, rawBytes);
				
				dos.close();
				dos = null;
				output.close();
				output= null;
				// Only map types 0 and 3 copy loaded cells and overlay objects into the window;
				// other types only send the request.
				if (game.role.mapType == 0
						|| game.role.mapType == 3) {
					int a = ((SpriteSlot) dirtyCells.firstElement()).posY;
					int b = ((SpriteSlot) dirtyCells.firstElement()).posX;
					int c = range * rangeX;
					for (int i = 0; i < rangeX; i++) {

						for (int j = 0; j < range; j++) {
							// loadedCells is indexed by posX first here; cells outside the window
							// are skipped for drawing, but their overlay objects are still
							// created.
							px = loadedCells[i + b][j + a].posX - startCol;
							py = loadedCells[i + b][j + a].posY - startRow;
							if (px < height && px >= 0
									&& py < width && py >= 0) {
								cells[px][py] = loadedCells[i
										+ b][j + a];

								GameScreen.miniMapPanel.paintTile(cells[px][py].posX,
										cells[px][py].posY,
										cells[px][py].startX,
										cells[px][py].startY);

							}
							if (overlays[i + b][j + a] == null) {
								continue;
							}

							MapObjectInfo m = overlays[loadedCells[i
									+ b][j + a].posX][loadedCells[i
									+ b][j + a].posY];
							// Overlay kinds 1, 2, 6 and 8 and their chained children become
							// objects through addObject, so kind-2 entries become BaseNodes
							// without text; other kinds are left alone here.
							switch (m.getKind()) {
							case 1:
							case 2:
							case 6:
							case 8:
								addObject(m.getStartX(), m.getObjectId(),
										m.getWidth(), m.getStartY(), m
												.getKind());
								if (m.getChildren() != null)
									for (int k = 0; k < m.getChildren().size(); k++) {
										MapObjectInfo sub = (MapObjectInfo) m
												.getChildren().elementAt(k);
										addObject(sub.getStartX(),
												sub.getObjectId(), sub
														.getWidth(), sub
														.getStartY(), sub
														.getKind());
									}
								break;
							default:
								break;
							}

						}
					}
				}

			} catch (IOException ex) {
				ex.printStackTrace();
			}

			// Clearing the list ends the loop, so each call sends at most one request.
			dirtyCells.removeAllElements();
		}	
	}
}
