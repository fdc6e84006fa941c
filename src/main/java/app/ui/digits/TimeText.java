/*
 * Draws digits, '/' and ':' as a row of bitmap glyphs whose neighbours overlap slightly. setTextAt
 * sums each glyph's width minus 2 into the bounds, and paint advances by the same amount, so the
 * row packs tighter than the images' own widths. setText keeps the current anchor and alignment.
 */
package app.ui.digits;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class TimeText extends TextRenderer
{
    private String text;
    private int length;
    private final String glyphChars;
    private Image[] glyphs;

    public TimeText()
    {
        this("", 0, 0, 20);
    }

    public TimeText(String text, int x, int y, int anchor)
    {
        glyphChars = "0123456789/:";
        char[] chars = "0123456789/:".toCharArray();
        glyphs = new Image[chars.length];

        for (int i = 0; i < glyphs.length; ++i)
        {
            if (chars[i] == '/')
            {
                glyphs[i] = loadBitmap("number_h_`.png", 8);
            } else if (chars[i] == ':')
            {
                // The colon reuses the image from the number_c set rather than a number_h file.
                glyphs[i] = loadBitmap("number_c_..png", 8);
            } else
            {
                glyphs[i] = loadBitmap("number_h_" + chars[i] + ".png", 8);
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

        // glyphs overlap by 2 pixels
        for (int i = 0; i < textLength; ++i)
        {
            // Example: three glyphs 10 pixels wide give 3 × 8 = 24, since the minus 2 also applies
            // to the last glyph. Characters outside the glyph string throw.
            totalWidth += glyphs["0123456789/:".indexOf(text.charAt(i))].getWidth() - 2;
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
            Image glyph = glyphs["0123456789/:".indexOf(text.charAt(i))];
            g.drawImage(glyph, getX() + offset, getDrawY(), 6);
            offset += glyph.getWidth() - 2;
        }

    }
}
