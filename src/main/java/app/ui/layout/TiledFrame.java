/*
 * Draws an image over a rectangle as a nine-slice frame. The image is split into a three-by-three
 * grid: its corners are drawn once, and its edge and centre thirds are repeated by clipping, with
 * partial last tiles cut to fit. paint takes the rectangle from the view's bounds, and when
 * expanded is set it adds one to both top and span before calling drawTiles.
 */
package app.ui.layout;

import app.ui.shop.GameUtil;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class TiledFrame extends BaseView {

    private Image image;
    private boolean expanded;

    public TiledFrame(Image image, int w, int h) {
        this(image, 0, 0, w, h, 20);
    }

    public TiledFrame(Image image, int x, int y, int w, int h, int depth) {
        setBounds(x, y, w, h, depth);
        this.image = image;
    }

    @Override
    public void paint(Graphics g) {
        // When expanded, the tiled area starts one pixel lower and is one pixel wider than in the
        // plain case.
        if (expanded) {
            drawTiles(g, image, this.getX(), this.getTop() + 1, this.getSpan() + 1, this.getY());
        } else {
            drawTiles(g, image, this.getX(), this.getTop(), this.getSpan(),
                    this.getY());
        }
    }

    /**
     * Draws the image as a nine-slice frame: each cell is clipped and the
     * matching third of the image is drawn into it.
     */
    public final void drawTiles(Graphics g, Image image, int x, int y, int m, int n) {
        // t and s are a third of the image width and height, kept at least 1 so the divisions
        // below never divide by zero. rX and cY are the tile counts across m and down n, rounded
        // up. Example: a 30x30 image over m=45 gives t=10 and rX=5, so three middle columns of
        // widths 10, 10 and 5 sit between the two 10-pixel edges.
        int t = Math.max(1, image.getWidth() / 3);
        int s = Math.max(1, image.getHeight() / 3);
        int rX, cY;
        if (m % t == 0) {
            rX = m / t;
        } else {
            rX = m / t + 1;
        }
        if (n % s == 0) {
            cY = n / s;
        } else {
            cY = n / s + 1;
        }
        // Fills the centre. Each cell's clip sits one tile right of and below the draw point, so
        // only the image's middle third shows through. The last row and column shrink to
        // n-(cY-1)*s and m-(rX-1)*t, and with fewer than three tiles across or down this loop
        // draws nothing.
        for (int i = 0; i < cY - 2; ++i) {
            for (int j = 0; j < rX - 2; ++j) {
                if (i == cY - 3) {
                    if (j == rX - 3) {
                        g.setClip(x + t + t * j, y + s + s * i,
                                m - (rX - 1) * t, n - (cY - 1) * s);
                    } else {
                        g.setClip(x + t + t * j, y + s + s * i,
                                t, n - (cY - 1) * s);
                    }
                } else {
                    if (j == rX - 3) {
                        g.setClip(x + t + t * j, y + s + s * i,
                                m - (rX - 1) * t, s);
                    } else {
                        g.setClip(x + t + t * j, y + s + s * i,
                                t, s);
                    }
                }
                g.drawImage(image, x + t * j, y + s * i, 20);
            }
        }
        for (int j = 0; j < rX - 2; ++j) {
            if (j == rX - 3) {
                g.setClip(x + t + t * j, y, m - (rX - 1) * t, s);
            } else {
                g.setClip(x + t + t * j, y, t, s);
            }
            g.drawImage(image, x + t * j, y, 20);
        }
        for (int i = 0; i < cY - 2; ++i) {
            if (i == cY - 3) {
                g.setClip(x, y + s + i * s, t, n - (cY - 1) * s);
            } else {
                g.setClip(x, y + s + i * s, t, s);
            }
            g.drawImage(image, x, i * s + y, 20);
        }
        for (int i = 0; i < cY - 2; ++i) {
            if (i == cY - 3) {
                g.setClip(x + m - t, y + s + i * s, t, n - (cY - 1) * s);
            } else {
                g.setClip(x + m - t, y + s + i * s, t, s);
            }
            g.drawImage(image, x + m, i * s + y, 24);
        }
        for (int j = 0; j < rX - 2; ++j) {
            if (j == rX - 3) {
                g.setClip(x + t + t * j, y + n - s, m - (rX - 1) * t, s);
            } else {
                g.setClip(x + t + t * j, y + n - s, t, s);
            }
            g.drawImage(image, x + t * j, y + n, 36);
        }
        // Corners come last, each clipped to one of the four t by s cells that the edge loops
        // leave uncovered.
        g.setClip(x, y, t, s);
        g.drawImage(image, x, y, 20);
        g.setClip(x + m - t, y, t, s);
        g.drawImage(image, x + m, y, 24);
        g.setClip(x, y + n - s, t, s);
        g.drawImage(image, x, y + n, 36);
        g.setClip(x + m - t, y + n - s, t, s);
        g.drawImage(image, x + m, y + n, 40);
        GameUtil.clearScreen(g);
    }
}
