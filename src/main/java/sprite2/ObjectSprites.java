/*
 * Loads object sprites from a packed record file and keeps them in a Hashtable keyed by their
 * 1-based record number as a string. Images come from a frame archive that the constructor opens.
 * load reads every record in one pass, while loadSprite fetches a single record on demand through
 * openPayload. readSprite turns each record into a SpriteObject, pairing a frame header with a
 * drawable chosen by the record's type byte. release empties the table and drops the archive, so
 * sprites must be loaded before it is called.
 */
package sprite2;

import app.game.FrameSequence;
import app.game.FrameSequenceCache;
import app.game.RandomUtil;
import app.game2.GameMain;
import app.graphics.FrameArchive;
import app.loader.FrameHeaderCompact;
import app.loader.FrameHeaderCopy;
import app.loader.FrameHeaderExtended;
import app.loader.FrameHeaderFull;
import app.loader.FrameHeaderMinimal;
import app.loader.FrameHeaderOffset;
import app.loader.FrameHeaderPlain;
import app.loader.FrameHeaderScaled;
import app.loader.FrameHeaderShort;
import app.loader.FrameHeaderWide;
import app.render.AnimatedTileGrid;
import app.render.CyclingSprite;
import app.render.DelegatingSprite;
import app.render.EmptyDrawable;
import app.render.MultiFrameSprite;
import app.render.PositionedTileGroup;
import app.render.SimpleFrameSprite;
import app.render.SingleTile;
import app.render.TileGrid;
import app.render.TileGroup;

import data.stream.DataReader;

import platform.ui.graphics.Image;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class ObjectSprites {

    /**
     * Source of every sprite image, looked up by unsigned id followed by .png; it is null after
     * release.
     */
    private FrameArchive archive;
    private String path;
    /**
     * Loaded SpriteObjects keyed by String.valueOf of the 1-based record number, with the same
     * keys used by load and loadSprite.
     */
    private Hashtable sprites;

    public ObjectSprites(String path) {

        this.path = path;
        // An IOException here is only printed, and if the FrameArchive constructor itself fails,
        // archive stays null.
        try {
            this.archive = new FrameArchive("/res/mp/object.png");
            archive.openReader();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        this.sprites = new Hashtable();
        new FrameSequenceCache();
    }

    /**
     * Reads one sprite; the leading type byte selects the header and state classes.
     */
    private SpriteObject readSprite(DataReader dr) throws IOException {

        // Each case reads its fields in a fixed order from the same reader, with the frame header
        // read last, so each header constructor sees the reader just past the drawable's tables.
        // Ids are masked with 255, so byte values above 127 name images 128 to 255. Most headers
        // get the height of the first image, but type 4 gets the number of grid rows instead.
        byte spriteType = dr.readByte();
        switch (spriteType) {
            case 0:
                Image frame = this.archive.getImage((dr.readByte() & 255) + ".png");
                final FrameHeaderOffset frameHeaderOffset = new FrameHeaderOffset(dr, frame.getHeight());
                return new SpriteObject(frameHeaderOffset, new SingleTile(frame));
            case 1:
                byte[] ids = dr.readShortBytes();
                Image[] imageFrames = new Image[ids.length];
                for (int i = 0; i < imageFrames.length; i++) {
                    imageFrames[i] = this.archive.getImage((ids[i] & 255) + ".png");
                }
                short[][] matrix = dr.readShortMatrix();
                final FrameHeaderExtended frameHeaderExtended = new FrameHeaderExtended(dr, imageFrames[0].getHeight());
                return new SpriteObject(frameHeaderExtended, new PositionedTileGroup(imageFrames, matrix));
            case 2:
                byte[] tileIds = dr.readShortBytes();
                Image[] tileImages = new Image[tileIds.length];
                for (int i = 0; i < tileImages.length; i++) {
                    tileImages[i] = this.archive.getImage((tileIds[i] & 255) + ".png");
                }
                byte[][] positions = dr.readByteArrays();
                byte[] flags = dr.readShortBytes();
                final FrameHeaderCompact frameHeaderCompact = new FrameHeaderCompact(dr, tileImages[0].getHeight());
                return new SpriteObject(frameHeaderCompact, new TileGroup(tileImages, positions, flags));
            case 3:
                byte[] simpleIds = dr.readShortBytes();
                Image[] simpleImages = new Image[simpleIds.length];
                for (int i = 0; i < simpleImages.length; i++) {
                    simpleImages[i] = this.archive.getImage((simpleIds[i] & 255) + ".png");
                }
                byte[][] simpleFirst = dr.readByteArrays();
                byte[][] simpleSecond = dr.readByteArrays();
                byte[][][] simpleSets = new byte[dr.readByte()][][];
                for (int i = 0; i < simpleSets.length; i++) {
                    simpleSets[i] = dr.readByteArrays();
                }
                final FrameHeaderPlain frameHeaderPlain = new FrameHeaderPlain(dr, simpleImages[0].getHeight());
                return new SpriteObject(frameHeaderPlain, new SimpleFrameSprite(simpleImages, simpleFirst, simpleSecond, simpleSets));
            case 4:
                Image gridImage = this.archive.getImage((dr.readByte() & 255) + ".png");
                byte[][] gridCells = dr.readByteArrays();
                final FrameHeaderScaled frameHeaderScaled = new FrameHeaderScaled(dr, gridCells.length);
                return new SpriteObject(frameHeaderScaled, new TileGrid(gridImage, gridCells));
            case 5:
                byte[] cyclingIds = dr.readShortBytes();
                // For these four first ids, one entry is picked at random and copied over the
                // whole list, so every cycling frame shows the same image; for example, {2,5,9}
                // could become {9,9,9}.
                if (cyclingIds[0] == 0 || cyclingIds[0] == 2 || cyclingIds[0] == 4 || cyclingIds[0] == 7) {
                    byte randomPick = cyclingIds[RandomUtil.randomBelow(cyclingIds.length)];
                    for (int i = 0; i < cyclingIds.length; i++) {
                        cyclingIds[i] = randomPick;
                    }
                }
                Image[] cyclingImages = new Image[cyclingIds.length];
                for (int i = 0; i < cyclingImages.length; i++) {
                    cyclingImages[i] = this.archive.getImage((cyclingIds[i] & 255) + ".png");
                }
                byte[] cycleBytes = dr.readShortBytes();
                byte[][] cycleTables = dr.readByteArrays();
                final FrameHeaderWide frameHeaderWide = new FrameHeaderWide(dr, cyclingImages[0].getHeight());
                return new SpriteObject(frameHeaderWide, new CyclingSprite(cyclingImages, cycleBytes, cycleTables));
            case 6:
                return new SpriteObject(new FrameHeaderMinimal(dr), new EmptyDrawable());
            // Any exception while reading type 8 is printed and breaks out of the switch. The
            // record then goes to the frame-sequence path below, which reads its id byte from
            // wherever the failed read stopped.
            case 8:
                try {
                    byte[][] ids2D = dr.readByteArrays();
                    Image[][] animatedFrames = new Image[ids2D.length][];
                    for (int i = 0; i < animatedFrames.length; ++i) {
                        if (animatedFrames[i] == null) {
                            animatedFrames[i] = new Image[ids2D[i].length];
                        }

                        for (int j = 0; j < animatedFrames[i].length; ++j) {
                            animatedFrames[i][j] = this.archive.getImage((ids2D[i][j] & 255) + ".png");
                        }
                    }
                    byte[][] animatedFirst = dr.readByteArrays();
                    byte[][] animatedSecond = dr.readByteArrays();
                    byte[][] animatedThird = dr.readByteArrays();
                    byte[][][] animatedSets = new byte[dr.readByte()][][];
                    for (int i = 0; i < animatedSets.length; ++i) {
                        animatedSets[i] = dr.readByteArrays();
                    }
                    byte[][] animatedFourth = dr.readByteArrays();
                    byte[][] animatedFifth = dr.readByteArrays();
                    final FrameHeaderCopy frameHeaderCopy = new FrameHeaderCopy(dr, animatedFrames[0][0].getHeight());
                    return new SpriteObject(frameHeaderCopy, new AnimatedTileGrid(animatedFrames, animatedFirst, animatedSecond, animatedFourth, animatedFifth, animatedSets, animatedThird));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    break;
                }
            // Case 8 either returns or breaks, so control never runs on into this case.
            case 7:
                byte[] multiIds = dr.readShortBytes();
                Image[] multiImages = new Image[multiIds.length];
                for (int i = 0; i < multiImages.length; i++) {
                    multiImages[i] = this.archive.getImage((multiIds[i] & 255) + ".png");
                }
                byte[][] multiFirst = dr.readByteArrays();
                byte[][] multiSecond = dr.readByteArrays();
                byte[][] multiThird = dr.readByteArrays();
                byte[][] multiFourth = dr.readByteArrays();
                byte[][] multiFifth = dr.readByteArrays();
                byte[][][] multiSets = new byte[dr.readByte()][][];
                for (int i = 0; i < multiSets.length; i++) {
                    multiSets[i] = dr.readByteArrays();
                }
                final FrameHeaderFull frameHeaderFull = new FrameHeaderFull(dr, multiImages[0].getHeight());
                return new SpriteObject(frameHeaderFull, new MultiFrameSprite(multiImages, multiFirst, multiSecond, multiSets, multiThird, multiFourth, multiFifth));
            // Type 9 has no tables of its own and goes straight to the frame-sequence path.
            case 9:
                break;
            default:
                return null;
        }
        // Type 9, and a type 8 whose data failed to read, load a frame sequence
        FrameSequence sequence;
        // The sequence's height is what the short header receives.
        sequence = FrameSequenceCache.load("/res/hd/object/" + (dr.readByte() & 255) + ".img");
        sequence.setRepeatLimit(-1);
        final FrameHeaderShort frameHeaderShort = new FrameHeaderShort(dr, sequence.getHeight());
        return new SpriteObject(frameHeaderShort, new DelegatingSprite(sequence));
    }

    /**
     * Returns record index (0-based) from a file made of a count byte, a table of 4-byte offsets
     * and the records. The offset is read and then skipped from the current position, so each
     * offset counts from the end of its own entry. Example: index 2 skips 8 bytes after the count,
     * reads the int at bytes 9 to 12, then skips that many bytes from byte 13. An index at or past
     * the count returns null, and the finally closes the reader on every path.
     */
    private ByteArrayInputStream openPayload(String binPath, int index) throws IOException
    {

        DataReader bf = new DataReader(GameMain.openFile(binPath));
        try {
            if (index > (bf.readByte() & 255) - 1) {
                return null;
            }
            bf.skip(index * 4);
            bf.skip(bf.readInt());
            return new ByteArrayInputStream(bf.readShortBytes());
        } finally {
            bf.close();
        }
    }

    /**
     * Reads every record in file order rather than through the offset table. After the count byte
     * it skips count+1 four-byte entries, then reads count records back to back with
     * readShortBytes and stores each under its 1-based number, replacing any existing entry.
     */
    public void load() throws IOException {

        DataReader dr = new DataReader(GameMain.openFile(path));
        int count = dr.readByte() & 255;
        dr.skip((count + 1) * 4);
        for (int i = 0; i < count; i++) {
            DataReader recordReader = new DataReader(new ByteArrayInputStream(dr.readShortBytes()));
            this.sprites.put(String.valueOf(i + 1), this.readSprite(recordReader));
        }
        dr.close();
        return;
    }

    /**
     * Id 0 is ignored, and an id already present is not read again; otherwise record spriteId-1 is
     * stored under spriteId. An IOException leaves the id absent, so a later call tries it again.
     */
    public void loadSprite(int spriteId) {
        if (spriteId == 0) {
            return;
        }
        if (isLoaded(String.valueOf(spriteId))) {
            return;
        }
        try {
            DataReader dr = new DataReader(this.openPayload(this.path, spriteId - 1));
            this.sprites.put(String.valueOf(spriteId), this.readSprite(dr));
            dr.close();
        } catch (IOException ex) {
            return;
        }
    }

    public boolean isLoaded(String key) {
        return this.sprites.containsKey(key);
    }

    /**
     * Returns null both for an unknown key and when the lookup throws.
     */
    public Object get(String key) {
        Object object = null;
        try {
            object = this.sprites.get(key);
        } catch (Exception ex) {
            return null;
        }
        return object;
    }

    public Hashtable getSprites() {
        return this.sprites;
    }

    /**
     * Removes entries one key at a time, then clears whatever remains.
     */
    public void clear() {
        String key;
        if (this.sprites != null) {
            Enumeration<?> e = this.sprites.keys();
            while (e.hasMoreElements()) {
                key = (String) e.nextElement();
                this.sprites.remove(key);
            }
            this.sprites.clear();
            return;
        }
    }

    /**
     * Closes the archive reader only after load has built every sprite.
     */
    public void reload() throws IOException {
        load();
        this.archive.closeReader();
    }

    /**
     * Sets archive to null after releasing it, so a second call skips that block; an IOException
     * from closing is printed and leaves archive set.
     */
    public void release() {
        try {
            clear();

            if (this.archive != null) {
                archive.closeReader();
                this.archive.releaseAll();
                this.archive = null;
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
}
