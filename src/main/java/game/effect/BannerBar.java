/*
 * Draws a horizontal bar of a given total width from three ImageStrip pieces: a left cap, a middle
 * tile repeated as often as needed, and a right cap. The constructor works out how many tiles fill
 * the middle and how wide the last one may be, and draw then places them left to right at one
 * shared alpha.
 */
package game.effect;

import engine.GameCanvas;
import platform.ui.graphics.Graphics;

public class BannerBar {
    private ImageStrip leftCap;
    private ImageStrip tile;
    private ImageStrip rightCap;
    private int middleWidth;
    private int tileCount;
    private int lastTileWidth;

    public BannerBar(ImageStrip leftCap, ImageStrip tile, ImageStrip rightCap, int width) {
        this.leftCap = leftCap;
        this.tile = tile;
        this.rightCap = rightCap;
        // Worked example: width 100 with 10-pixel caps leaves 80; a 30-pixel tile gives tileCount
        // 80/30+1 = 3 and lastTileWidth 80-60 = 20. When the middle is an exact multiple of the
        // tile width, lastTileWidth is 0, so the extra tile is clipped away entirely.
        this.middleWidth = (width - leftCap.getWidth()) - rightCap.getWidth();
        this.tileCount = (this.middleWidth / tile.getWidth()) + 1;
        this.lastTileWidth = this.middleWidth - ((this.middleWidth / tile.getWidth()) * tile.getWidth());
    }

    public void draw(Graphics g, int x, int y, int alpha) {
        this.leftCap.draw(g, x, y, alpha);
        for (int i = 0; i < this.tileCount; i++) {
            // The last tile is clipped to the remaining width.
            if (i == this.tileCount - 1) {
                g.setClip((this.leftCap.getWidth() + x) + (this.tile.getWidth() * i), y, this.lastTileWidth, this.tile.getHeight());
            }
            this.tile.draw(g, (this.leftCap.getWidth() + x) + (this.tile.getWidth() * i), y, alpha);
        }
        // The clip is reset to the full screen because it would otherwise still be limited to the
        // last tile, cutting off the right cap.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        this.rightCap.draw(g, (this.leftCap.getWidth() + x) + this.middleWidth, y, alpha);
    }
}
