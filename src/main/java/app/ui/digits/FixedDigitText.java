/*
 * Draws decimal digits in fixed 64-pixel cells instead of at each image's own width. setTextAt
 * sets the bounds to 64 pixels per character and the '0' glyph's height. paint steps through the
 * same cells, so a narrow digit still fills a whole cell.
 */
package app.ui.digits;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class FixedDigitText extends TextRenderer
{
    private String text;
    private int length;
    private final String glyphChars;
    private byte glyphSpacing;
    private Image[] glyphs;

    public FixedDigitText()
    {
        this("", 0, 0, 20);
    }

    public FixedDigitText(String text, int x, int y, int anchor)
    {
        glyphChars = "0123456789";
        glyphSpacing = 64;
        char[] chars = "0123456789".toCharArray();
        glyphs = new Image[chars.length];

        for (int i = 0; i < glyphs.length; ++i)
        {
            glyphs[i] = loadBitmap("number_b_" + chars[i] + ".png", 8);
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
        // A null text throws here; only paint checks for null.
        length = this.text.length();
        int textLength = text.length();
        int totalWidth = 0;

        // every glyph occupies a fixed-width cell
        for (int i = 0; i < textLength; ++i)
        {
            totalWidth += glyphSpacing;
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
            Image glyph = glyphs["0123456789".indexOf(text.charAt(i))];
            // The draw x is the middle of each cell. For "12" the points are getX()+32 and
            // getX()+96 inside a 128-pixel span.
            g.drawImage(glyph, getX() + (glyphSpacing >> 1) + offset, getDrawY(), 3);
            offset += (int) glyphSpacing;
        }

    }
}
