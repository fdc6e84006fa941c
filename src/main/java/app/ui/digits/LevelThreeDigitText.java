/*
 * Draws a string of decimal digits as a row of images, number_g_0.png to number_g_9.png. setTextAt
 * measures the row by summing the widths of the glyphs it will draw and sets the bounds from that.
 * paint walks the same glyphs left to right from getX(), stepping by each width, so the drawing
 * fills the measured bounds exactly. setText keeps the current anchor point and alignment.
 */
package app.ui.digits;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class LevelThreeDigitText extends TextRenderer
{
    private String text;
    private int length;
    private final String glyphChars;
    private Image[] glyphs;

    public LevelThreeDigitText()
    {
        // Starts as empty text at the origin with anchor 20, which gives bounds zero wide.
        this("", 0, 0, 20);
    }

    public LevelThreeDigitText(String text, int x, int y, int anchor)
    {
        glyphChars = "0123456789";
        char[] chars = "0123456789".toCharArray();
        glyphs = new Image[chars.length];

        for (int i = 0; i < glyphs.length; ++i)
        {
            glyphs[i] = loadBitmap("number_g_" + chars[i] + ".png", 8);
        }

        setTextAt(text, x, y, anchor);
    }

    public void setText(String text)
    {
        // Reuses the stored anchor point and alignment, so only the width of the bounds changes.
        setTextAt(text, anchorX, anchorY, align);
    }

    public void setTextAt(String text, int x, int y, int anchor)
    {
        this.text = text;
        length = this.text.length();
        int textLength = text.length();
        int totalWidth = 0;

        for (int i = 0; i < textLength; ++i)
        {
            // Only digits are allowed; anything else gives index -1 and throws. For example,
            // glyphs 10 and 12 wide make "42" 22 wide.
            totalWidth += glyphs["0123456789".indexOf(text.charAt(i))].getWidth();
        }

        // Height is taken from the 0 glyph alone, and text must be non-null.
        setBounds(x, y, totalWidth, glyphs[0].getHeight(), anchor);
    }

    public void paint(Graphics g)
    {
        // Null or empty text draws nothing.
        if (text == null || text.equals("")) return;
        int textLength = text.length();
        int offset = 0;

        for (int i = 0; i < textLength; ++i)
        {
            Image glyph = glyphs["0123456789".indexOf(text.charAt(i))];
            g.drawImage(glyph, getX() + offset, getDrawY(), 6);
            offset += glyph.getWidth();

        }
    }
}
