/*
 * Pre-renders a nine-patch frame: the constructor draws the skin's 3x3 grid into an offscreen
 * bitmap of the requested size once, and paint only blits that bitmap. It draws directly when
 * shadowSize is 0 and through textBundle.draw otherwise. A non-positive width or height leaves no
 * bitmap, so paint draws nothing. onDestroy disposes the bitmap and clears the reference, after
 * which paint does nothing as well.
 */
package app.ui.tiles;

import app.game2.GameMain;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import engine.GameCanvas;
import app.ui.shop.GameUtil;
import app.ui.layout.BaseView;

public class NinePatchFrame extends BaseView
{
    private Image image;
    /**
     * Zero selects a plain drawImage at the anchor; any other value goes to textBundle.draw, with
     * the frame placed at getX() and getTop().
     */
    private int shadowSize = 0;

    public NinePatchFrame(Image skin, int width, int height)
    {
        this(skin, 0, 0, width, height, 20);
    }

    public NinePatchFrame(Image skin, int width, int height, int shadowSize)
    {
        this(skin, 0, 0, width, height, 20);
        // Set after the delegated constructor has already rendered the bitmap, so it only changes
        // how paint draws it.
        this.shadowSize = shadowSize;
    }

    public NinePatchFrame(Image skin, int x, int y, int width, int height, int align)
    {
        if (width > 0 && height > 0)
        {
            this.image = GameMain.createBitmap(width, height);
            drawNinePatch(this.image.getGraphics(), skin, 0, 0, width, height);
        }
        setBounds(x, y, width, height, align);
    }

    @Override
    public void paint(Graphics g)
    {
        if (this.image != null)
        {
            if (this.shadowSize == 0)
            {
                g.drawImage(this.image, this.anchorX, this.anchorY, this.align);
            }
            else {
                GameCanvas.textBundle.draw(g, this.image, getX(), getTop(), this.shadowSize);
            }
        }
    }

    // Tiles the skin's 3x3 cells over the area, clipping each piece to its slot.
    public final void drawNinePatch(Graphics target, Image skin, int srcX, int srcY, int width, int height)
    {
        // Each skin cell is a third of the skin, at least 1 pixel so the divisions below never
        // divide by zero.
        int edge = Math.max(1, skin.getWidth() / 3);
        int edgeHeight = Math.max(1, skin.getHeight() / 3);
        // Rounding-up division gives the cell count across, corners included: width 100 with
        // 16-pixel cells gives 7 columns, two corners and five middle columns.
        int totalW = width % edge == 0 ? width / edge : (width / edge) + 1;
        int totalH = height % edgeHeight == 0 ? height / edgeHeight : (height / edgeHeight) + 1;
        // Interior fill: each middle slot is clipped and the skin drawn one cell up and left of
        // it, so the skin's centre cell shows. The last row and column clip to the leftover, e.g.
        // 100 − 6·16 = 4 pixels: middles 0–3 cover x 16–80, the last covers 80–84, the right
        // corner 84–100.
        for (int j = 0; j < totalH - 2; j++)
        {
            for (int i = 0; i < totalW - 2; i++)
            {
                if (j == totalH - 3)
                {
                    if (i == totalW - 3)
                    {
                        target.setClip(srcX + edge + (edge * i), srcY + edgeHeight + (edgeHeight * j), width - ((totalW - 1) * edge), height - ((totalH - 1) * edgeHeight));
                    }
                    else {
                        target.setClip(srcX + edge + (edge * i), srcY + edgeHeight + (edgeHeight * j), edge, height - ((totalH - 1) * edgeHeight));
                    }
                }
                else if (i == totalW - 3)
                {
                    target.setClip(srcX + edge + (edge * i), srcY + edgeHeight + (edgeHeight * j), width - ((totalW - 1) * edge), edgeHeight);
                }
                else {
                    target.setClip(srcX + edge + (edge * i), srcY + edgeHeight + (edgeHeight * j), edge, edgeHeight);
                }
                target.drawImage(skin, (edge * i) + srcX, (edgeHeight * j) + srcY, 20);
            }
        }
        // Top edge, using the interior's column layout and one cell of height.
        for (int i = 0; i < totalW - 2; i++)
        {
            if (i == totalW - 3)
            {
                target.setClip(srcX + edge + (edge * i), srcY, width - ((totalW - 1) * edge), edgeHeight);
            }
            else {
                target.setClip(srcX + edge + (edge * i), srcY, edge, edgeHeight);
            }
            target.drawImage(skin, (edge * i) + srcX, srcY, 20);
        }
        // Left edge here, right edge in the next loop, each with its last row clipped to the
        // leftover height.
        for (int j = 0; j < totalH - 2; j++)
        {
            if (j == totalH - 3)
            {
                target.setClip(srcX, srcY + edgeHeight + (j * edgeHeight), edge, height - ((totalH - 1) * edgeHeight));
            }
            else {
                target.setClip(srcX, srcY + edgeHeight + (j * edgeHeight), edge, edgeHeight);
            }
            target.drawImage(skin, srcX, (j * edgeHeight) + srcY, 20);
        }
        for (int j = 0; j < totalH - 2; j++)
        {
            if (j == totalH - 3)
            {
                target.setClip(srcX + width - edge, srcY + edgeHeight + (j * edgeHeight), edge, height - ((totalH - 1) * edgeHeight));
            }
            else {
                target.setClip(srcX + width - edge, srcY + edgeHeight + (j * edgeHeight), edge, edgeHeight);
            }
            target.drawImage(skin, srcX + width, (j * edgeHeight) + srcY, 24);
        }
        // Bottom edge, clipped to the last edgeHeight pixels of the area.
        for (int i = 0; i < totalW - 2; i++)
        {
            if (i == totalW - 3)
            {
                target.setClip(srcX + edge + (edge * i), (srcY + height) - edgeHeight, width - ((totalW - 1) * edge), edgeHeight);
            }
            else {
                target.setClip(srcX + edge + (edge * i), (srcY + height) - edgeHeight, edge, edgeHeight);
            }
            target.drawImage(skin, (edge * i) + srcX, srcY + height, 36);
        }
        // Corners come last, each clipped to one cell. With width or height of at most two cells
        // the loops above draw nothing and only the corners remain.
        target.setClip(srcX, srcY, edge, edgeHeight);
        target.drawImage(skin, srcX, srcY, 20);
        target.setClip(srcX + width - edge, srcY, edge, edgeHeight);
        target.drawImage(skin, srcX + width, srcY, 24);
        target.setClip(srcX, (srcY + height) - edgeHeight, edge, edgeHeight);
        target.drawImage(skin, srcX, srcY + height, 36);
        target.setClip(srcX + width - edge, (srcY + height) - edgeHeight, edge, edgeHeight);
        target.drawImage(skin, srcX + width, srcY + height, 40);
        GameUtil.clearScreen(target);
    }

    @Override
    public void onDestroy()
    {
        if (this.image != null)
        {
            // Dispose first, then drop the reference so paint skips drawing and a second onDestroy
            // does nothing.
            this.image.dispose();
            this.image = null;
            System.gc();
        }
    }

    public Image getImage()
    {
        return this.image;
    }
}
