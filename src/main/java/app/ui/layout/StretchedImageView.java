/*
 * Draws an image stretched to any width by splitting it into three equal columns. The left third
 * becomes a left cap, the right third a right cap, and the middle third is repeated between them.
 * The height is the image's own, and each piece is drawn whole and cut down by a clip rectangle.
 */
package app.ui.layout;

import app.ui.shop.GameUtil;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class StretchedImageView extends BaseView {
    private Image image;
    private boolean highlighted; // When set, the image is drawn offset by (1, 1)

    public StretchedImageView(Image image, int width) {
        this(image, 0, 0, width, 20);
    }

    public StretchedImageView(Image image, int x, int y, int width, int align) {
        this.image = image;
        setBounds(x, y, width, image.getHeight(), align);
    }

    @Override
    public void paint(Graphics g) {
        if (isHighlighted()) {
            drawTiles(g, this.image, getX() + 1, getTop() + 1, getSpan());
        } else {
            drawTiles(g, this.image, getX(), getTop(), getSpan());
        }
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * centerX and centerY receive the box's left and top edges from paint.
     */
    private final void drawTiles(Graphics painter, Image image, int centerX, int centerY, int width) {
        // The column is a third of the image width and at least 1, so the division below never
        // divides by zero.
        int tickWidth = Math.max(1, image.getWidth() / 3);
        int height = image.getHeight();
        // Rounds width up to whole columns: width 55 with 10-px columns gives 6.
        int tickCount = width % tickWidth == 0 ? width / tickWidth : (width / tickWidth) + 1;
        int ofs = tickWidth;

        // Paint ticks
        for (int i = 0; i < tickCount - 3; i++) {
            // Each middle column is clipped one column right of where the image is drawn, so the
            // image's middle third lands in it. For width 55 the clips start at +10, +20 and +30,
            // leaving ofs at 40.
            painter.setClip(centerX + tickWidth + (tickWidth * i), centerY, tickWidth, height); // Clip
            painter.drawImage(image, (tickWidth * i) + centerX, centerY, 20); // ALIGN LEFT | TOP
            ofs += tickWidth;
        }

        // Paint left side, remainder and right side
        painter.setClip(centerX, centerY, tickWidth, height); // Clip
        painter.drawImage(image, centerX, centerY, 20); // ALIGN LEFT | TOP

        // The remainder runs from ofs to the start of the right cap, 55 - 40 - 10 = 5 px in the
        // example, and shows the middle third again.
        painter.setClip(centerX + ofs, centerY, width - ofs - tickWidth, height); // Clip
        painter.drawImage(image, (centerX + ofs) - tickWidth, centerY, 20); // ALIGN LEFT | TOP

        painter.setClip(centerX + width - tickWidth, centerY, tickWidth, height); // Clip
        // Align 24 anchors the image's right edge at the box's right edge, so its right third
        // falls in the last column.
        painter.drawImage(image, centerX + width, centerY, 24); // ALIGN RIGHT | TOP

        GameUtil.clearScreen(painter);
    }
}
