/*
 * Draws one indicator button whose tint follows the loader's latency. loadImages builds five
 * variants of one base image a single time: an untinted copy, three tinted copies and a grayscale
 * copy. It then wraps the first variant in a RotatingImage. draw loads lazily, then uses the
 * grayscale image when compact is set; otherwise it chooses a variant by comparing the latency
 * against three rising thresholds, and places it at x = screen width, y = 0 with anchor 24.
 */
package ui;

import app.game2.GameMain;
import app.graphics.ColorFilter;
import app.ui.layout.RotatingImage;
import app.ui.shop.ImageCache;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class ButtonPanel {
    private static RotatingImage button;
    private static Image[] buttonImages;
    /**
     * Exclusive upper bounds of the latency bands that select images 0, 1 and 2. Any latency at or
     * above the last bound selects image 3.
     */
    private static short[] thresholds = new short[] {
       500, 2000, 5000
    };
    public static boolean compact;

    public static void loadImages() {
        // The null check makes the loading run only once; later calls reuse the same images.
        if (buttonImages == null) {
            Image base = ImageCache.acquireImage("round.png", 5);
            int[][] tints = new int[][] {
                new int[] {115, 232, 88}, 
                new int[] {233, 76, 88},
                new int[] {127, -128, 40}
            };
            buttonImages = new Image[5];
            buttonImages[0] = ColorFilter.adjustChannels(base, 0, 0, 0, 0);
            buttonImages[1] = ColorFilter.adjustChannels(base, 0, tints[0][0], tints[0][1], tints[0][2]);
            buttonImages[2] = ColorFilter.adjustChannels(base, 0, tints[1][0], tints[1][1], tints[1][2]);
            buttonImages[3] = ColorFilter.adjustChannels(base, 0, tints[2][0], tints[2][1], tints[2][2]);
            buttonImages[4] = ColorFilter.toGrayscale(base, 0);
            // The pivot passed is half the width and half the height of the untinted image.
            button = new RotatingImage(buttonImages[0], 0, 30, buttonImages[0].getWidth() >> 1, buttonImages[0].getHeight() >> 1);
        }
    }

    /**
     * setTick, setViewport and release take no action here; their arguments are ignored.
     */
    public static void setTick(int value) {}

    public static void setViewport(int v, int w) {}

    public static void draw(Graphics g) {
        loadImages();
        if (compact) {
            button.setBitmap(buttonImages[4]);
            button.setPosition(GameCanvas.screenWidth, 0, 24);
            button.paint(g);
        } else {
            // Example: a latency of 1500 is not below 500 but is below 2000, so image 1 is used.
            int temp = GameMain.loader.getLatency();
            if (temp < thresholds[0]) {
                button.setBitmap(buttonImages[0]);
            } else if (temp < thresholds[1]) {
                button.setBitmap(buttonImages[1]);
            } else if (temp < thresholds[2]) {
                button.setBitmap(buttonImages[2]);
            } else {
                button.setBitmap(buttonImages[3]);
            }
            button.setPosition(GameCanvas.screenWidth, 0, 24);
            button.paint(g);
        }
    }

    public static void release() {}
}
