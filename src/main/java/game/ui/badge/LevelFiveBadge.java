/*
 * Level badge using lv5.png and an XDigitText number with a 2-pixel gap. paint draws the icon,
 * then places the number at the badge's left edge, 1 pixel above its bottom.
 */
package game.ui.badge;

import app.ui.digits.TextRenderer;
import app.ui.digits.XDigitText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class LevelFiveBadge extends LevelBadge
{
    public LevelFiveBadge()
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
        return loadBitmap("lv5.png", 8);
    }

    protected TextRenderer createNumberText()
    {
        return new XDigitText();
    }

    protected int getIconWidth()
    {
        return 2;
    }
}
