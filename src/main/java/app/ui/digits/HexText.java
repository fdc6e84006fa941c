/*
 * Draws text made of digits, '/', '-', the letters a to e and spaces as a row of bitmap glyphs.
 * The constructor loads one image per character of the glyph string. setTextAt sums their widths,
 * counting 12 pixels for each space, into the bounds. paint repeats the same walk to place each
 * glyph, so measured width and drawn width agree.
 */
package app.ui.digits;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class HexText extends TextRenderer
{
    private String text;
    private int length;
    private final String glyphChars;
    private Image[] glyphs;

    public HexText()
    {
        this("", 0, 0, 20);
    }

    public HexText(String text)
    {
        this(text, 0, 0, 20);
    }

    public HexText(String text, int x, int y, int anchor)
    {
        glyphChars = "0123456789/-abcde";
        char[] chars = "0123456789/-abcde".toCharArray();
        glyphs = new Image[chars.length];

        for (int i = 0; i < glyphs.length; ++i)
        {
            if (chars[i] == '/')
            {
                // The slash image is loaded from a file name that has a backtick where the slash
                // would be.
                glyphs[i] = loadBitmap("number_f_`.png", 8);
            } else
            {
                glyphs[i] = loadBitmap("number_f_" + chars[i] + ".png", 8);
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

        // a space has no glyph and advances by 12 pixels
        for (int i = 0; i < textLength; ++i)
        {
            // Char 32, the space, is checked before the lookup because it is not in the glyph
            // string. Example: "1 a" measures width('1') + 12 + width('a').
            if (text.charAt(i) == 32)
            {
                totalWidth += 12;
            } else
            {
                totalWidth += glyphs["0123456789/-abcde".indexOf(text.charAt(i))].getWidth();
            }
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
            if (text.charAt(i) == 32)
            {
                offset += 12;
            } else
            {
                Image glyph = glyphs["0123456789/-abcde".indexOf(text.charAt(i))];
                g.drawImage(glyph, getX() + offset, getDrawY(), 6);
                offset += glyph.getWidth();
            }
        }

    }
}
