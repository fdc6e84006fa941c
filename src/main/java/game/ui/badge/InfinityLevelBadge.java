/*
 * Shows a level icon followed by either a HexText number or, for the text "∞", a separate infinity
 * image. setText picks the mode by setting or clearing infiniteIcon, and paint checks that field
 * to decide what to draw beside the icon.
 */
package game.ui.badge;

import app.ui.digits.HexText;
import app.ui.digits.TextRenderer;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class InfinityLevelBadge extends LevelBadge
{
    private Image infiniteIcon;

    public InfinityLevelBadge()
    {
        this(0, 0, 20);
    }

    public InfinityLevelBadge(int x, int y, int anchor)
    {
        super(x, y, anchor);
    }

    public void setText(String text)
    {
        if (text.equals("∞"))
        {
            infiniteIcon = (loadBitmap("number_infinite.png", 8));
            // The number text is left unchanged, so its span is not part of this sum. The 8
            // matches the gap that getIconWidth returns.
            width = icon.getWidth() + infiniteIcon.getWidth() + 8;
        } else
        {
            infiniteIcon = null;
            super.setText(text);
        }
    }

    public void paint(Graphics g)
    {
        g.drawImage(icon, getX(), getBottom(), 36);
        if (infiniteIcon != null)
        {
            // The infinity image is lifted half the icon's height above the bottom edge.
            g.drawImage(infiniteIcon, getLeft(), getBottom() - (icon.getHeight() >> 1), 10);
        } else
        {
            numberText.setPosition(getLeft(), getBottom() - 2, 40);
            numberText.paint(g);
        }

    }

    protected Image createIcon()
    {
        return loadBitmap("lv1.png", 8);
    }

    protected TextRenderer createNumberText()
    {
        return new HexText();
    }

    protected int getIconWidth()
    {
        return 8;
    }

    public void onDestroy()
    {
        if (infiniteIcon != null)
        {
            infiniteIcon = null;
        }
        super.onDestroy();

    }
}
