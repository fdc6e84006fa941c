/*
 * Keeps a colour bitmap of the whole explored map and cuts a window of it around the player for
 * the minimap. Each cell is held twice: tileData stores a palette index and pixels the matching
 * colour, rebuilt in full by rebuildPixels and updated cell by cell by paintTile. The palette
 * comes from applyMode, so applyMode and setSize must run before loadCache fills the arrays.
 * render builds the window with buildPixels, copies it into a half-size image that the owner's
 * matrix doubles on screen, and adds markers to the owner's roles list. saveTiles and readTiles
 * persist tileData per map, in memory for map type 3 and through DataStore for type 0.
 */
package app.team;

import android.graphics.Matrix;
import app.entity.Creature;
import app.entity.Troop;
import app.storage.DataStore;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import sprite2.Renderable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

class MapTileLayer extends BaseView {
    /**
     * ORed into every colour stored in pixels, and into the background fill used when the map is
     * smaller than the window.
     */
    private int tintAlpha = -268435456;
    final MiniMapPanel owner;
    /**
     * Starts at -1 so that the first applyMode call with 0 or 1 always loads a palette.
     */
    private byte mode = -1;
    /**
     * Tile arrays kept per map id string for map type 3, dropped when a map of any other type is
     * saved.
     */
    private Hashtable cache;
    private Image image;
    private int[] pixels;
    private int[] palette;
    /**
     * Half of the layer's size: the rendered image is halfWidth by halfHeight and is drawn scaled
     * by two.
     */
    private int halfWidth;
    private int halfHeight;
    /**
     * Map size in cells, already multiplied by the panel's scale. Both pixels and tileData are
     * tilesWide by tilesHigh, stored row by row.
     */
    private short tilesWide;
    private short tilesHigh;
    private int pixelCount;
    private int viewPixelCount;
    private short viewX;
    private short viewY;
    /**
     * One palette index per cell. -1, read as 255, marks a cell that was never painted, and
     * rebuildPixels leaves that cell as 0.
     */
    private byte[] tileData;
    private boolean ready;
    private byte rotation;
    private Troop source;

    public MapTileLayer(MiniMapPanel miniMapPanel, int x, int y, int width, int height, int anchor) {
        this.owner = miniMapPanel;
        setBounds(x, y, width, height, anchor);
        this.halfWidth = width >> 1;
        this.halfHeight = height >> 1;
        // The matrix is shared with the owner. Scaling before translating keeps the offset
        // unscaled, so buffer pixel (x, y) lands at (getX() + 2x, getTop() + 2y).
        miniMapPanel.matrix = new Matrix();
        miniMapPanel.matrix.postScale(2.0f, 2.0f);
        miniMapPanel.matrix.postTranslate((float) getX(), (float) getTop());
    }

    void applyMode(byte mode) {
        // Only a change of mode reloads the palette. Modes other than 0 and 1 record the new mode
        // but keep the old palette.
        if (this.mode != mode) {
            this.mode = mode;
            if (mode == 0) {
                Image img = this.owner.resources.getImage("smap.png");
                this.palette = null;
                this.palette = new int[(img.getHeight() * img.getWidth())];
                // The palette is the image's pixels read row by row, so the image needs at least
                // 256 pixels. Entry 255 is zeroed to match the unpainted marker in tileData.
                img.getRGB(this.palette, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
                this.palette[255] = 0;
                this.owner.resources.release("smap.png");
            } else if (mode == 1) {
                Image img = this.owner.resources.getImage("smapb.png");
                this.palette = null;
                this.palette = new int[(img.getHeight() * img.getWidth())];
                img.getRGB(this.palette, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
                this.palette[255] = 0;
                this.owner.resources.release("smapb.png");
            }
        }
    }

    /**
     * Sizes tileData from pixelCount, so setSize must come first, and marks every cell unpainted.
     */
    private void resetTiles() {
        this.tileData = null;
        System.gc();
        this.tileData = new byte[this.pixelCount];
        for (int i = 0; i < this.pixelCount; i++) {
            this.tileData[i] = -1;
        }
    }

    private byte tileAt(int offset) {
        return this.tileData[offset];
    }

    public void render(int width, int height, byte newMode, Hashtable roles, Enumeration renderables, SlotRegistry registry) {
        if (newMode == 0 || newMode == 3) {
            // The callers give the player's column, then its row; the view is centred row first.
            int[] buffer = buildPixels(height, width, roles, renderables, registry);
            if (buffer != null) {
                if (this.image == null) {
                    this.image = Image.createImage(this.halfWidth, this.halfHeight);
                }
                this.image.getBitmap().setPixels(buffer, 0, this.image.getWidth(), 0, 0, this.image.getWidth(), this.image.getHeight());
                Enumeration list = this.owner.roles.elements();
                while (list.hasMoreElements()) {
                    MapMarker item = (MapMarker) list.nextElement();
                    // Markers are built in window coordinates. This doubles them and adds the
                    // layer origin to match the matrix that scales the image.
                    item.setPosition(super.getX() + (item.getDrawX() * 2), (super.getTop() + (item.getBottom() * 2)), 33);
                }
            }
        }
    }

    /* Tile ids are 1-based with 0 meaning none; the second id is used when the first is empty. */
    public void paintTile(int row, int col, int tile, int fallbackTile) {
        // Only the first pixel row of a scale-sized block is filled, scale cells wide. With scale
        // 1 and tilesWide 200, row 3 col 5 gives offset 605; tile 0 with fallback 4 colours it
        // from palette[3] and stores 3. If both ids are 0, the cell is left unchanged.
        int offset = this.owner.scale * row * this.tilesWide + this.owner.scale * col;
        int index = tile - 1;
        int fallback = fallbackTile - 1;
        if (index != -1 || fallback != -1) {
            int color = index == -1 ? this.palette[fallback] | this.tintAlpha : this.palette[index] | this.tintAlpha;
            for (int k = 0; k < this.owner.scale; k++) {
                this.pixels[offset + k] = color;
                this.tileData[offset + k] = index == -1 ? (byte) fallback : (byte) index;
            }
        }
    }

    public void setSource(Troop target) {
        this.source = target;
    }

    @Override // app.ui.layout.BaseView
    public void paint(Graphics g) {
        if (this.image != null) {
            g.drawImage(this.image, this.owner.matrix);
            Enumeration list = this.owner.roles.elements();
            while (list.hasMoreElements()) {
                ((MapMarker) list.nextElement()).paint(g);
            }
        }
    }

    public void setReady(boolean result) {
        this.ready = result;
    }

    /**
     * Takes the row first: centerX is the player's row and centerY its column. The window origin
     * is the player's cell minus half the window, clamped first to keep the window inside the map
     * and then to zero. With scale 1, tilesWide 200 and halfWidth 72, column 10 gives viewY -26,
     * clamped to 0; column 190 gives 154, clamped to 128.
     */
    public int[] buildPixels(int centerX, int centerY, Hashtable creatures, Enumeration renderables, SlotRegistry registry) {
        int spawnIndex;
        int spawnX;
        this.viewX = (short) ((centerX * this.owner.scale) - (this.halfHeight >> 1));
        this.viewY = (short) ((centerY * this.owner.scale) - (this.halfWidth >> 1));
        if (this.viewY >= this.tilesWide - this.halfWidth) {
            this.viewY = (short) (this.tilesWide - this.halfWidth);
        }
        if (this.viewX >= this.tilesHigh - this.halfHeight) {
            this.viewX = (short) (this.tilesHigh - this.halfHeight);
        }
        if (this.viewX < 0) {
            this.viewX = 0;
        }
        if (this.viewY < 0) {
            this.viewY = 0;
        }
        int[] buffer = new int[this.viewPixelCount];
        int offsetX = 0;
        int offsetY = 0;
        // A map smaller than the window in either direction is centred. The whole buffer gets the
        // tint fill, and offsetX and offsetY shift the copied rows; a map 50 cells wide in a
        // window 72 wide gives offsetX 11.
        if (this.tilesWide < this.halfWidth || this.tilesHigh < this.halfHeight) {
            int fill = this.tintAlpha;
            for (int i = 0; i < this.viewPixelCount; i++) {
                buffer[i] = buffer[i] | fill;
            }
            if (this.tilesWide < this.halfWidth) {
                offsetX = (this.halfWidth - this.tilesWide) >> 1;
            }
            if (this.tilesHigh < this.halfHeight) {
                offsetY = (this.halfHeight - this.tilesHigh) >> 1;
            }
        }
        // Each window row is copied from the matching map row: tilesWide cells where the map is
        // narrower, halfWidth otherwise. In the branches that check bounds, copying stops at the
        // first row that would run past either array.
        for (int y = 0; y < this.halfHeight; y++) {
            if (this.tilesWide >= this.halfWidth || this.tilesHigh >= this.halfHeight) {
                if (this.tilesWide < this.halfWidth) {
                    spawnX = offsetX + (this.halfWidth * y);
                    spawnIndex = (this.viewX * this.tilesWide) + this.viewY + (this.tilesWide * y);
                    if (spawnX > buffer.length - this.tilesWide || spawnIndex > this.pixels.length - this.tilesWide || spawnX < 0 || spawnIndex < 0) {
                        break;
                    }
                    System.arraycopy(this.pixels, spawnIndex, buffer, spawnX, this.tilesWide);
                } else if (this.tilesHigh < this.halfHeight) {
                    spawnX = offsetX + (this.halfWidth * offsetY) + (this.halfWidth * y);
                    spawnIndex = (this.viewX * this.tilesWide) + this.viewY + (this.tilesWide * y);
                    if (spawnX > buffer.length - this.halfWidth || spawnIndex > this.pixels.length - this.halfWidth || spawnX < 0 || spawnIndex < 0) {
                        break;
                    }
                    System.arraycopy(this.pixels, spawnIndex, buffer, spawnX, this.halfWidth);
                } else {
                    // When the map is at least as large as the window both ways, the clamps above
                    // keep every copied row inside pixels.
                    spawnIndex = (this.viewX * this.tilesWide) + this.viewY + (this.tilesWide * y);
                    spawnX = this.halfWidth * y;
                    System.arraycopy(this.pixels, spawnIndex, buffer, spawnX, this.halfWidth);
                }
            } else {
                spawnX = (this.halfWidth * offsetY) + offsetX + (this.halfWidth * y);
                spawnIndex = (this.viewX * this.tilesWide) + this.viewY + (this.tilesWide * y);
                if (spawnX > buffer.length - this.tilesWide || spawnIndex > this.pixels.length - this.tilesWide || spawnX < 0 || spawnIndex < 0) {
                    break;
                }
                System.arraycopy(this.pixels, spawnIndex, buffer, spawnX, this.tilesWide);
            }
        }
        rotation = (byte) (this.rotation - 1);
        if (this.rotation < 0) {
            this.rotation = 2;
        }
        int selfIndex = (centerX - this.viewX) * this.halfWidth + (centerY - this.viewY);
        // Markers are only added to the owner's roles here; the panel's clearRoles is what empties
        // the list.
        MapMarker markerSelf = null;
        Enumeration creatureEnum = creatures.elements();
        while (creatureEnum.hasMoreElements()) {
            Creature creature = (Creature) creatureEnum.nextElement();
            // A creature's tileY is its row and tileX its column. Only the flat index is checked
            // against the buffer, and the marker's coordinates are split back out of it.
            int creatureIndex = (((creature.tileY - this.viewX) * this.halfWidth) + (creature.tileX - this.viewY)) + offsetX + (this.halfWidth * offsetY);
            if (creatureIndex >= 0 && creatureIndex <= buffer.length - 1) {
                int scaledX = creatureIndex % this.halfWidth;
                int scaledY = creatureIndex / this.halfWidth;
                // The source troop's own creature is held back and added after the resource items,
                // so it is painted last. Markers inserted at index 0 are painted first, beneath
                // the rest.
                if (creature.id == this.source.id) {
                    markerSelf = new MapMarker(this.owner, 0, scaledX, scaledY, 33);
                } else if (creature.getState() == 0) {
                    if (creature.getSpriteView() != null) {
                        this.owner.roles.addElement(new MapMarker(this.owner, 1, scaledX, scaledY, 33, creature));
                    } else {
                        this.owner.roles.insertElementAt(new MapMarker(this.owner, 1, scaledX, scaledY, 33, creature), 0);
                    }
                }
            }
        }
        if (registry != null) {
            for (Enumeration slotItemEnum = registry.getEntries().elements(); slotItemEnum.hasMoreElements(); ) {
                ResourceItem slotItem = (ResourceItem) slotItemEnum.nextElement();
                // Resource items must fall within the window, and are skipped when the creatures
                // table already has a key equal to their id as a string.
                if (slotItem.getX() >= this.viewX && slotItem.getX() <= this.viewX + this.halfHeight && slotItem.getY() >= this.viewY && slotItem.getY() <= this.viewY + this.halfWidth) {
                    int itemIndex = ((((slotItem.getX() - this.viewX) * this.halfWidth) + (slotItem.getY() - this.viewY)) + offsetX) + (this.halfWidth * offsetY);
                    if (itemIndex >= 0 && itemIndex <= buffer.length - 1) {
                        if (!creatures.containsKey(String.valueOf(slotItem.getId()))) {
                            this.owner.roles.addElement(new MapMarker(this.owner, 1, itemIndex % this.halfWidth, itemIndex / this.halfWidth, 33, slotItem));
                        }
                    }
                }
            }
        }
        if (markerSelf != null) {
            this.owner.roles.addElement(markerSelf);
        }
        // Only renderables of kind 2 or 8 are marked, with getState taken as the row and getSize
        // as the column.
        while (renderables.hasMoreElements()) {
            Renderable renderable = (Renderable) renderables.nextElement();
            if ((renderable.getKind() == 2 || renderable.getKind() == 8) && renderable.getState() >= this.viewX && renderable.getState() <= this.viewX + this.halfHeight && renderable.getSize() >= this.viewY && renderable.getSize() <= this.viewY + this.halfWidth) {
                int renderableIndex = (((renderable.getState() - this.viewX) * this.halfWidth) + (renderable.getSize() - this.viewY)) + offsetX + (this.halfWidth * offsetY);
                if (renderableIndex >= 0 && renderableIndex <= buffer.length - 1) {
                    this.owner.roles.insertElementAt(new MapMarker(this.owner, 2, renderableIndex % this.halfWidth, renderableIndex / this.halfWidth, 33), 0);
                }
            }
        }
        // On map type 3, the panel's offsetX/offsetY cell also gets a kind 2 marker when it lies
        // inside the window.
        if (this.source.mapType == 3 && this.owner.offsetX >= this.viewX && this.owner.offsetX <= this.viewX + this.halfHeight && this.owner.offsetY >= this.viewY && this.owner.offsetY <= this.viewY + this.halfWidth) {
            int pointIndex = ((((this.owner.offsetX - this.viewX) * this.halfWidth) + (this.owner.offsetY - this.viewY)) + offsetX) + (this.halfWidth * offsetY);
            if (pointIndex >= 0 && pointIndex <= buffer.length - 1) {
                this.owner.roles.insertElementAt(new MapMarker(this.owner, 2, pointIndex % this.halfWidth, pointIndex / this.halfWidth, 33), 0);
            }
        }
        return buffer;
    }

    /**
     * The panel passes rows then columns, so width here is the row count and height the column
     * count, swapped back for setSize. A failed read, or no stored data, starts from an
     * all-unpainted map; either way, pixels is rebuilt from tileData.
     */
    public void loadCache(int width, int height, int cached) {
        setSize(height, width);
        try {
            this.tileData = readTiles(cached);
        } catch (Exception e) {
            e.printStackTrace();
            resetTiles();
            rebuildPixels();
            return;
        }
        if (this.tileData == null) {
            resetTiles();
        }
        rebuildPixels();
    }

    /**
     * Map type 3 keeps the tileData array itself in memory under the map id. Any other type first
     * drops that memory cache, and only type 0 writes to DataStore, under the map id when it is
     * not negative.
     */
    public void saveTiles(Troop target) throws IOException {
        if (target.mapType == 3) {
            if (this.cache == null) {
                this.cache = new Hashtable();
            }
            this.cache.put(String.valueOf(target.currentMapId), this.tileData);
            return;
        }
        if (this.cache != null) {
            this.cache.clear();
            this.cache = null;
        }
        if (target.mapType == 0) {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream output = new DataOutputStream(byteOut);
            // Writes the row count, then one byte per scale-by-scale block, taken from its
            // top-left cell. With scale 2, tilesWide 8 and 6 rows, that is rows 0, 2, 4 by columns
            // 0, 2, 4, 6: twelve bytes after the int.
            int rows = this.tileData.length / this.tilesWide;
            output.writeInt(rows);
            int y = 0;
            while (y < rows) {
                for (int x = 0; x < this.tilesWide; x += this.owner.scale) {
                    output.writeByte(this.tileData[(this.tilesWide * y) + x]);
                }
                y += this.owner.scale;
            }
            byte[] data = byteOut.toByteArray();
            if (target.currentMapId >= 0) {
                DataStore.writeBytes("", data, target.currentMapId);
            }
            output.close();
            byteOut.close();
            System.gc();
        }
    }

    public void setSize(int cols, int rows) {
        this.tilesWide = (short) (this.owner.scale * cols);
        this.tilesHigh = (short) (this.owner.scale * rows);
        this.pixelCount = this.tilesWide * this.tilesHigh;
        this.viewPixelCount = this.halfWidth * this.halfHeight;
    }

    public boolean isReady() {
        return this.ready;
    }

    public void releaseImage() {
        if (this.image != null) {
            this.image.dispose();
        }
    }

    public void rebuildPixels() {
        // Cells holding 255 stay 0. Any exception, such as a null palette when applyMode has not
        // run with mode 0 or 1, stops the rebuild and leaves the remaining cells 0.
        this.pixels = null;
        System.gc();
        this.pixels = new int[this.pixelCount];
        int i = 0;
        while (i < this.pixelCount) {
            try {
                int index = tileAt(i) & 255;
                if (index != 255) {
                    this.pixels[i] = this.palette[index] | this.tintAlpha;
                }
                i++;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Map type 3 with a memory cache answers only from that cache, returning null when the map id
     * is absent. Otherwise a non-negative index reads the DataStore record and expands each stored
     * byte back into a scale-by-scale block, reversing saveTiles. The array holds tilesWide times
     * the stored row count, so setSize must already have run.
     */
    public byte[] readTiles(int index) throws IOException {
        if (this.source.mapType == 3 && this.cache != null) {
            if (this.cache.containsKey(String.valueOf(this.source.currentMapId))) {
                return (byte[]) this.cache.get(String.valueOf(this.source.currentMapId));
            }
            return null;
        } else if (index >= 0) {
            if (!DataStore.fileExists("")) {
                return null;
            }
            byte[] data = DataStore.readBytes("", null, index);
            if (data == null) {
                return null;
            }
            ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
            DataInputStream input = new DataInputStream(byteIn);
            int rows = input.readInt();
            byte[] tiles = new byte[(this.tilesWide * rows)];
            for (int y = 0; y < rows; y += this.owner.scale) {
                for (int c = 0; c < this.tilesWide; c += this.owner.scale) {
                    byte value = input.readByte();
                    for (byte dy = 0; dy < this.owner.scale; dy = (byte) (dy + 1)) {
                        for (byte dx = 0; dx < this.owner.scale; dx = (byte) (dx + 1)) {
                            tiles[(this.tilesWide * y) + c + dx + (this.tilesWide * dy)] = value;
                        }
                    }
                }
            }
            input.close();
            byteIn.close();
            System.gc();
            return tiles;
        } else {
            return null;
        }
    }
}
