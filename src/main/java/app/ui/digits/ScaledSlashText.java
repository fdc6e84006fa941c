/*
 * Draws digits and '/' as a row of bitmap glyphs and can switch them to grayscale. The glyphs load
 * once in the constructor. setTextAt sums their widths into the bounds, and paint advances by the
 * same widths. scaleGlyphs replaces the array entries in place, so later measuring and painting
 * use the filtered images.
 */
package app.ui.digits;

import app.graphics.ColorFilter;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class ScaledSlashText extends TextRenderer
{
    private String text;
    private int length;
    private final String glyphChars;
    private Image[] glyphs;

    public ScaledSlashText()
    {
        this("", 0, 0, 20);
    }

    public ScaledSlashText(String text)
    {
        this(text, 0, 0, 20);
    }

    public ScaledSlashText(String text, int x, int y, int anchor)
    {
        glyphChars = "0123456789/";
        char[] chars = "0123456789/".toCharArray();
        glyphs = new Image[chars.length];

        for (int i = 0; i < glyphs.length; ++i)
        {
            if (chars[i] == '/')
            {
                // The slash image's file name has a backtick in place of the slash.
                glyphs[i] = loadBitmap("number_d_`.png", 8);
            } else
            {
                glyphs[i] = loadBitmap("number_d_" + chars[i] + ".png", 8);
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
            totalWidth += glyphs["0123456789/".indexOf(text.charAt(i))].getWidth();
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
            Image glyph = glyphs["0123456789/".indexOf(text.charAt(i))];
            g.drawImage(glyph, getX() + offset, getDrawY(), 6);
            offset += glyph.getWidth();
        }

    }

    /**
     * Passes each glyph through ColorFilter.toGrayscale with 100 and stores the result over the
     * original. Bounds measured earlier stay as they were until the next setText or setTextAt
     * call.
     */
    public void scaleGlyphs()
    {
        for (int i = 0; i < glyphs.length; ++i)
        {
            glyphs[i] = ColorFilter.toGrayscale(glyphs[i], 100);
        }
    }
}
