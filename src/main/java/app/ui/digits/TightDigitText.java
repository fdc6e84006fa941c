/*
 * Draws a string of decimal digits with the number_j glyph images, each overlapping the previous
 * one by 2 pixels. setTextAt sums the glyph widths less 2 each to set the bounds, and paint steps
 * by the same amount from getX(), so measured and drawn widths agree. setText keeps the current
 * anchor point and alignment.
 */
package app.ui.digits;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class TightDigitText extends TextRenderer
{
    private String text;
    private int length;
    private final String glyphChars;
    private Image[] glyphs;

    public TightDigitText()
    {
        this("", 0, 0, 20);
    }

    /**
     * Places the given digits at the origin with anchor 20.
     */
    public TightDigitText(String text)
    {
        this(text, 0, 0, 20);
    }

    public TightDigitText(String text, int x, int y, int anchor)
    {
        glyphChars = "0123456789";
        char[] chars = "0123456789".toCharArray();
        glyphs = new Image[chars.length];

        for (int i = 0; i < glyphs.length; ++i)
        {
            glyphs[i] = loadBitmap("number_j_" + chars[i] + ".png", 8);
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
            // Glyphs overlap by 2 pixels, so three 10-wide digits give 24. Only digits are
            // allowed; others give index -1 and throw.
            totalWidth += glyphs["0123456789".indexOf(text.charAt(i))].getWidth() - 2;
        }

        // Height comes from the 0 glyph alone; an empty string gives width 0.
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
            // The same 2-pixel overlap as in setTextAt keeps the drawing inside the bounds.
            offset += glyph.getWidth() - 2;
        }

    }
}
