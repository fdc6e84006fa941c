/*
 * Level badge using lv6.png and a GlyphDigitText number with a 2-pixel gap. paint draws the icon,
 * then places the number at the badge's left edge and exact bottom, without the 1-pixel lift.
 */
package game.ui.badge;

import app.ui.digits.GlyphDigitText;
import app.ui.digits.TextRenderer;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class LevelSixBadge extends LevelBadge
{
    public LevelSixBadge()
    {
    }

    public void paint(Graphics g)
    {
        g.drawImage(icon, getX(), getBottom(), 36);
        numberText.setPosition(getLeft(), getBottom(), 40);
        numberText.paint(g);
    }

    protected Image createIcon()
    {
        return loadBitmap("lv6.png", 8);
    }

    protected TextRenderer createNumberText()
    {
        return new GlyphDigitText();
    }

    protected int getIconWidth()
    {
        return 2;
    }
}
