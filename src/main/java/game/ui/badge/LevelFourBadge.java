/*
 * Level badge using lv4.png and a TightDigitText number with an 8-pixel gap. paint draws the icon,
 * then repositions the number on each call at the badge's left, 1 pixel above its bottom.
 */
package game.ui.badge;

import app.ui.digits.TightDigitText;
import app.ui.digits.TextRenderer;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class LevelFourBadge extends LevelBadge
{
    public LevelFourBadge()
    {
    }

    public void paint(Graphics g)
    {
        g.drawImage(icon, getX(), getBottom(), 36);
        numberText.setPosition(getLeft(), getBottom() - 1, 40);
        numberText.paint(g);
    }

    protected Image createIcon()
    {
        return loadBitmap("lv4.png", 8);
    }

    protected TextRenderer createNumberText()
    {
        return new TightDigitText();
    }

    protected int getIconWidth()
    {
        return 8;
    }
}
