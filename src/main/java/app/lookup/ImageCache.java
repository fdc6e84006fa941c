/*
 * Keeps opened FrameArchive readers keyed by a prefix followed by the low byte of a second
 * argument, and returns frames from them. It also forwards raw frame data, palettes and frame
 * tables to Particle and SpriteTable. getFrame opens and caches an archive on first use. clear
 * closes every reader and empties both maps, while closeCache closes the readers but keeps the
 * entries.
 */
package app.lookup;

import app.graphics.FrameArchive;
import platform.ui.graphics.Image;
import java.util.Enumeration;
import java.util.Hashtable;

public class ImageCache {

    private Hashtable cache = new Hashtable(); //存储图片缓存

    public Hashtable extraCache = new Hashtable(); //额外缓存

    /**
     * The key is i followed by j's low byte: i = 3 and j = 0x205 give key "35" and file
     * "/res/resaction/35.img". The upper bits, j >>> 8 = 2, go to FrameArchive.getFrame together
     * with the name "k.png".
     */
    public Image getFrame(int i, int j, int k) {
        String prefix = String.valueOf(i);
        FrameArchive frameArchive;
        if (!cache.containsKey((new StringBuffer()).append(prefix).append(j & 0xff).toString())) {
            frameArchive = null;
            try {
                frameArchive = new FrameArchive((new StringBuffer()).append("/res/resaction/").append(prefix).append(j & 0xff).append(".img").toString());
                frameArchive.openReader();
                cache.put((new StringBuffer()).append(prefix).append(j & 0xff).toString(), frameArchive);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            frameArchive = (FrameArchive) cache.get((new StringBuffer()).append(prefix).append(j & 0xff).toString());
        }
        return frameArchive.getFrame((new StringBuffer()).append(k).append(".png").toString(), j >>> 8);
    }

    public void clear() {
        Enumeration enumera = cache.elements();
        while (enumera.hasMoreElements())
            try {
                FrameArchive frameArchive = (FrameArchive) enumera.nextElement();
                // Only the readers close: the frames already built (units on the field, creatures
                // on the map) keep drawing the decoded images, which go when nothing holds them.
                frameArchive.closeReader();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        // Emptying the map after closing the readers makes the next getFrame reopen each file.
        cache.clear();
        extraCache.clear();
    }

    /**
     * Type 4 indexes SpriteTable with 1-based values, so j's low byte, k and l must each be at
     * least 1; every other type goes to Particle with j masked to its low byte.
     */
    public byte[] getFrameData(int i, int j, int k, int l) {
        byte[] data = null;
        switch (i) {
            case 1: // '\001'
                data = Particle.getFrameData(i, j & 255, k, l);
                break;
            case 2: // '\002'
                data = Particle.getFrameData(i, j & 255, k, l);
                break;
            case 3: // '\003'
                data = Particle.getFrameData(i, j & 255, k, l);
                break;
            case 4: // '\004'
                data = SpriteTable.sprites[(j & 255) - 1][k - 1][l - 1];
                break;
            default:
                data = Particle.getFrameData(i, j & 255, k, l);
                break;
        }
        return data;
    }

    public int[] getPalette(int i) {
        return Particle.getPalette(i);
    }

    /**
     * Readers are closed but stay in the map, so getFrame keeps returning those same archive
     * objects until clear is called.
     */
    public void closeCache() {
        Enumeration enumera = cache.elements();
        while (enumera.hasMoreElements())
            try {
                FrameArchive frameArchive = (FrameArchive) enumera.nextElement();
                frameArchive.closeReader();
            } catch (Exception exception) {
                exception.printStackTrace();
                System.out.println((new StringBuffer()).append("ImageManage closeCache() error ").append(exception.toString()).toString());
            }
    }

    public byte[][] getFrameTable(int i) {
        return Particle.getFrameTable(i);
    }
}
