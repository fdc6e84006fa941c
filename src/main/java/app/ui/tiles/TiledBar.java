/*
 * Pre-renders a horizontal bar from a three-cell skin into an offscreen bitmap of the given width
 * and the skin's height. paint blits that bitmap, one pixel lower when mirrored. A non-positive
 * width leaves no bitmap and paint draws nothing, though the bounds still take the skin's height.
 */
package app.ui.tiles;

import app.game2.GameMain;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.shop.GameUtil;
import app.ui.layout.BaseView;

public class TiledBar extends BaseView
{
    private Image image;
    private boolean mirrored;

    public TiledBar(Image skin, int width)
    {
        this(skin, 0, 0, width, 20);
    }

    public TiledBar(Image skin, int x, int y, int width, int align)
    {
        if (width > 0)
        {
            this.image = GameMain.createBitmap(width, skin.getHeight());
            drawTiledRow(this.image.getGraphics(), skin, 0, 0, width);
        }
        setBounds(x, y, width, skin.getHeight(), align);
    }

    @Override
    public void paint(Graphics g)
    {
        if (this.image != null)
        {
            if (isMirrored())
            {
                g.drawImage(this.image, this.anchorX, this.anchorY + 1, this.align);
            }
            else {
                g.drawImage(this.image, this.anchorX, this.anchorY, this.align);
            }
        }
    }

    // Stretches a three-cell horizontal skin across the width by repeating its middle cell.
    public final void drawTiledRow(Graphics target, Image skin, int srcX, int srcY, int width)
    {
        int edge = Math.max(1, skin.getWidth() / 3);
        int height = skin.getHeight();
        int cols = width % edge == 0 ? width / edge : (width / edge) + 1;
        int coveredWidth = edge;
        // Fills full middle cells from x = edge: width 100 with 16-pixel cells gives 7 columns, 4
        // passes and coveredWidth 80.
        for (int i = 0; i < cols - 3; i++)
        {
            target.setClip(srcX + edge + (edge * i), srcY, edge, height);
            target.drawImage(skin, (edge * i) + srcX, srcY, 20);
            coveredWidth += edge;
        }
        target.setClip(srcX, srcY, edge, height);
        target.drawImage(skin, srcX, srcY, 20);
        // Leftover middle piece of width − coveredWidth − edge: 100 − 80 − 16 = 4 pixels at 80–84,
        // before the right cap at 84–100. A multiple such as 96 leaves a full 16.
        target.setClip(srcX + coveredWidth, srcY, (width - coveredWidth) - edge, height);
        target.drawImage(skin, (srcX + coveredWidth) - edge, srcY, 20);
        target.setClip(srcX + width - edge, srcY, edge, height);
        target.drawImage(skin, srcX + width, srcY, 24);
        GameUtil.clearScreen(target);
    }

    public boolean isMirrored()
    {
        return this.mirrored;
    }

    public Image getImage()
    {
        return this.image;
    }

    @Override
    public void onDestroy()
    {
        // Only the reference is cleared; paint then draws nothing.
        this.image = null;
    }
}
