/*
 * Static integer helpers: square root, inclusive random range, distance, rectangle overlap and
 * per-pixel alpha capping.
 */
package game2;

import java.util.Random;
import platform.ui.graphics.Image;

public class MathUtil {
    private static Random random = new Random();

    // Integer square root, computed one result bit per iteration.
    public static int sqrt(int n) {
        int trial = 0;
        // 1048576 is 4^10, the highest power of four tried, so results are exact for n below 4^11
        // (4194304).
        int bit = 1048576;
        int remainder = n;
        int root = 0;
        while (bit != 0) {
            trial = root + bit;
            root >>= 1;
            if (trial <= remainder) {
                root += bit;
                remainder -= trial;
            }
            bit >>= 2;
        }
        return root;
    }

    /**
     * Both ends are included, so (0, 4) yields 0 to 4. If max is not above min, min is returned.
     * Math.abs folds negative remainders from nextInt back into range.
     */
    public static final int randomInRange(int min, int max) {
        int i = 0;
        if (max > min) {
            i = Math.abs(random.nextInt() % ((max - min) + 1));
        }
        return i + min;
    }

    public static int distance(int x1, int y1, int x2, int y2) {
        return sqrt(Math.abs((x1 - x2) * (x1 - x2)) + Math.abs((y1 - y2) * (y1 - y2)));
    }

    /**
     * The comparisons are inclusive, so rectangles that only share an edge or corner count as
     * overlapping.
     */
    public static boolean rectsOverlap(int a1, int b1, int c1, int d1, int a2, int b2, int c2, int d2) {
        boolean overlap = false;
        if (a1 <= c2 && c1 >= a2 && b1 <= d2 && d1 >= b2) {
            overlap = true;
        }
        return overlap;
    }

    // Returns the image's pixels with each alpha value capped at the given alpha.
    public static int[] maskPixels(Image img, int alpha) {
        // Three pixel arrays are allocated on every call, and ImageStrip calls this on every draw.
        int i;
        int width = img.getWidth();
        int height = img.getHeight();
        int[] origPixels = new int[(width * height)];
        img.getRGB(origPixels, 0, width, 0, 0, width, height);
        int[] alphaMask = new int[origPixels.length];
        int[] colorData = new int[origPixels.length];
        for (i = 0; i < alphaMask.length; i++) {
            alphaMask[i] = origPixels[i] & ~0xffffff;
            colorData[i] = origPixels[i] & 0xffffff;
        }
        for (i = 0; i < origPixels.length; i++) {
            // Example: with alpha 128, an opaque pixel (alpha 255) becomes 128, while a fully
            // transparent pixel (alpha 0) keeps 0. RGB is unchanged.
            origPixels[i] = (alpha > alphaMask[i] >>> 24 ? alphaMask[i] : alpha << 24) | colorData[i];
        }
        return origPixels;
    }
}
