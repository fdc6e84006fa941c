/*
 * Opens a fixed set of frame archives into a static table keyed by the decimal text of a numeric
 * type, and serves named images from them. acquireImage and releaseImage keep a count per type and
 * name, so an image is released from its archive only when the last holder gives it back. getImage
 * hands out images without counting them. loadAll creates both tables, so it must run before any
 * other method; an archive that fails to open simply has no entry.
 */
package app.ui.shop;

import app.graphics.FrameArchive;
import java.util.Enumeration;
import java.util.Hashtable;
import platform.ui.graphics.Image;

public class ImageCache {
    /**
     * Maps String.valueOf(type) to its open archive; written only by loadAll.
     */
    private static Hashtable streams;
    /**
     * Maps keys of the form type@name to the Integer number of acquisitions not yet released.
     */
    private static Hashtable refCounts;

    /**
     * Each row pairs a type key with a resource path. Row order only sets load order, and a
     * repeated key would make the later row overwrite the earlier one in loadAll.
     */
    private static final String[][] IMAGE_PATHS = {
        {String.valueOf(1), "/res/hd/battlemap.img"},
        {String.valueOf(2), "/res/hd/itemicon.img"},
        {String.valueOf(4), "/res/hd/effect.img"},
        {String.valueOf(5), "/res/hd/ui.img"},
        {String.valueOf(6), "/res/hd/icon.img"},
        {String.valueOf(7), "/res/hd/word.img"},
        {String.valueOf(8), "/res/hd/number.img"},
        {String.valueOf(10), "/res/hd/headstate.img"},
        {String.valueOf(12), "/res/hd/battle.img"},
        {String.valueOf(13), "/res/hd/state.img"},
        {String.valueOf(14), "/res/hd/buff.img"},
        {String.valueOf(15), "/res/hd/mapname.img"},
        {String.valueOf(3), "/res/hd/skillicon.img"},
        {String.valueOf(16), "/res/hd/jobicon.img"},
        {String.valueOf(17), "/res/hd/bust.img"},
        {String.valueOf(18), "/res/hd/scenario.img"},
        {String.valueOf(19), "/res/hd/cover.img"},
        {String.valueOf(20), "/res/hd/config.img"},
        {String.valueOf(21), "/res/hd/map.img"},
        {String.valueOf(22), "/res/reseffect/battleeffect.img"},
        {String.valueOf(23), "/res/hd/battleskillicon.img"},
        {String.valueOf(24), "/res/hd/licon.img"},
        {String.valueOf(25), "/res/log/cloud.png"},
        {String.valueOf(26), "/res/log/npcpart.png"},
        {String.valueOf(28), "/res/mp/jobicon.png"},
        {String.valueOf(31), "/res/resmenu/stone.png"},
        {String.valueOf(32), "/res/status/status.png"},
        {String.valueOf(33), "/res/face/face.png"},
        {String.valueOf(35), "/res/hd/npcfunction.img"},
        {String.valueOf(30), "/res/hd/chatscreenui.img"},
        {String.valueOf(29), "/res/hd/collectshow.img"},
        {String.valueOf(34), "/res/hd/itemprompt.img"},
        {String.valueOf(36), "/res/a_begin.img"},
        {String.valueOf(37), "/res/hd/paim.img"},
        {String.valueOf(9), "/res/hd/competitive.img"},
        {String.valueOf(11), "/res/hd/leg.img"},
        {String.valueOf(38), "/res/hd/eateffect.img"},
        {String.valueOf(39), "/res/hd/missionline.img"},
        {String.valueOf(40), "/res/hd/misnpceffect.img"},
        {String.valueOf(41), "/res/hd/coverbegin.img"},
        {String.valueOf(42), "/res/hd/cpv.img"},
        {String.valueOf(27), "/res/hd/help.img"},
        {String.valueOf(43), "/res/hd/npcaim.img"},
        {String.valueOf(44), "/res/hd/calculator.img"},
        {String.valueOf(45), "/res/hd/autowalk.img"},
        {String.valueOf(46), "/res/hd/bigmap.img"}
    };

    public static FrameArchive getStream(byte type) {
        // A byte type yields the same key as the int overloads, e.g. 5 becomes "5"; null means
        // that type never loaded.
        return (FrameArchive) streams.get(String.valueOf(type));
    }

    public static Image getImage(String name, int type) {
        Image image = null;
        try {
            // Exceptions from the archive are printed and turned into a null result, and a null
            // result also prints a message naming the image and type.
            FrameArchive archive = (FrameArchive) streams.get(String.valueOf(type));
            if (archive != null) {
                image = archive.getImage(name);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (image == null) {
            System.out.println("\u672a\u627e\u5230\u56fe\u7247<" + name + ">\u7c7b\u578b" + type);
        }
        return image;
    }

    public static void loadAll() {
        // Both tables are replaced, so archives opened by an earlier call are dropped without
        // being closed and all counts are lost.
        refCounts = new Hashtable();
        streams = new Hashtable();

        for (int i = 0; i < IMAGE_PATHS.length; i++) {
            FrameArchive stream = null;
            try {
                stream = new FrameArchive(IMAGE_PATHS[i][1]);
            } catch (Exception ex) {
                System.out.println("\u672a\u627e\u5230\u56fe\u7247\u6d41\u6587\u4ef6<" + IMAGE_PATHS[i][1] + ">");
                ex.printStackTrace();
                stream = null;
            }

            if (stream != null) {
                streams.put(IMAGE_PATHS[i][0], stream);
            }
        }
    }

    public static void unloadType(int type) {
        try {
            FrameArchive archive = (FrameArchive) streams.get(String.valueOf(type));
            if (archive != null) {
                // The archive stays in streams and its counts in refCounts are left as they are,
                // so later lookups of this type still reach the same archive object.
                archive.closeReader();
                archive.releaseAll();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        System.gc();
    }

    public static Image acquireImage(String name, int type) {
        Image image = null;
        try {
            FrameArchive archive = (FrameArchive) streams.get(String.valueOf(type));
            if (archive != null) {
                image = archive.getImage(name);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (image == null) {
            System.out.println("\u672a\u627e\u5230\u56fe\u7247<" + name + ">\u7c7b\u578b" + type);
        } else {
            // Counted only on success; e.g. type 6 and name icon give key "6@icon", stored as 1 on
            // the first call and 2 on the next.
            String key = new StringBuilder().append(type).append("@").append(name).toString();
            if (!refCounts.containsKey(key)) {
                refCounts.put(key, new Integer(1));
            } else {
                int count = ((Integer) refCounts.get(key)).intValue() + 1;
                refCounts.put(key, new Integer(count));
            }
        }
        return image;
    }

    public static void unloadAll() {
        // Images are released, but readers stay open and archives stay in the table, while every
        // count is cleared.
        Enumeration enm = streams.elements();
        while (enm.hasMoreElements()) {
            try {
                FrameArchive stream = (FrameArchive) enm.nextElement();
                stream.releaseAll();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        refCounts.clear();
        System.gc();
    }

    public static void releaseImage(String name, int type) {
        String key = new StringBuilder().append(type).append("@").append(name).toString();
        // Keys never acquired are ignored. After two acquisitions, the first release stores 1 and
        // the second removes the key and releases the image.
        if (refCounts.containsKey(key)) {
            int count = ((Integer) refCounts.get(key)).intValue() - 1;
            if (count <= 0) {
                refCounts.remove(key);
                FrameArchive archive = (FrameArchive) streams.get(String.valueOf(type));
                if (archive != null) {
                    archive.release(name);
                }
            } else {
                refCounts.put(key, new Integer(count));
            }
        }
    }
}
