/*
 * Draws digits plus '%', ':', '/' and '-' as a row of bitmap glyphs. The images are loaded once
 * into an array ordered like the glyph string. setTextAt measures the text by summing glyph widths
 * and sets the bounds at the given point, and setText keeps the current anchor and alignment.
 * paint draws left to right with the same advances.
 */
package app.ui.digits;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class PercentDigitText extends TextRenderer
{
    private String text;
    private int length;
    private final String glyphChars;
    private Image[] glyphs;

    public PercentDigitText()
    {
        this("", 0, 0, 20);
    }

    public PercentDigitText(String text)
    {
        this(text, 0, 0, 20);
    }

    public PercentDigitText(String text, int x, int y, int anchor)
    {
        glyphChars = "0123456789%:/-";
        char[] chars = "0123456789%:/-".toCharArray();
        glyphs = new Image[chars.length];

        for (int i = 0; i < glyphs.length; ++i)
        {
            if (chars[i] == '/')
            {
                // The slash and colon glyphs come from file names that put a backtick and a period
                // in place of those characters.
                glyphs[i] = loadBitmap("number_c_`.png", 8);
            } else if (chars[i] == ':')
            {
                glyphs[i] = loadBitmap("number_c_..png", 8);
            } else
            {
                glyphs[i] = loadBitmap("number_c_" + chars[i] + ".png", 8);
            }
        }

        setTextAt(text, x, y, anchor);
    }

    public void setText(String text)
    {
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
            // Any character outside the glyph string, including a space, yields index -1, and the
            // lookup throws.
            totalWidth += glyphs["0123456789%:/-".indexOf(text.charAt(i))].getWidth();
        }

        setBounds(x, y, totalWidth, glyphs[0].getHeight(), anchor);
    }

    public void paint(Graphics g)
    {
        if (text == null || text.equals("")) return;
        int textLength = text.length();
        int offset = 0;

        for (int i = 0; i < textLength; ++i)
        {
            Image glyph = glyphs["0123456789%:/-".indexOf(text.charAt(i))];
            g.drawImage(glyph, getX() + offset, getDrawY(), 6);
            offset += glyph.getWidth();
        }

    }
}
