/*
 * Draws time and date strings made of digits and '%', ':', '/' and '-' as a row of bitmap glyphs,
 * loaded once and indexed by charset position. setTextAt sums the glyph widths to size the bounds,
 * using the '0' glyph height. paint draws the glyphs left to right, each offset by the widths of
 * those before it.
 */
package app.ui.digits;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class TimeDigitText extends TextRenderer {
    private final String charset = "0123456789%:/-";

    private String text;
    private int length;

    private Image[] glyphs;

    public TimeDigitText() {
        this("", 0, 0, 20);
    }

    public TimeDigitText(String text) {
        this(text, 0, 0, 20);
    }

    public TimeDigitText(String text, int x, int y, int align) {
        char[] charList = charset.toCharArray();
        glyphs = new Image[charList.length];
        for(int i=0;i<glyphs.length;i++) {
            // '/' is loaded from the backquote-named file, and ':' from the file whose name uses
            // '.'. Each image is still stored at its own charset index, so the text passed in uses
            // '/' and ':'.
            if(charList[i] == '/')
                glyphs[i] = loadBitmap("number_s_`.png", 0x08);
            else if(charList[i] == ':')
                glyphs[i] = loadBitmap("number_s_..png", 0x08);
            else
                glyphs[i] = loadBitmap("number_s_"+charList[i]+".png", 0x08);
        }
        setTextAt(text,x,y,align);
    }

    @Override
    public void setText(String string) {
        setTextAt(string,anchorX,anchorY,align);
    }

    @Override
    public void setTextAt(String string, int x, int y, int align) {
        text = string;
        length = text.length();

        int lenSize = string.length();
        int width = 0;

        // There is no space handling here: a space, like any character outside charset, makes
        // indexOf return -1 and the lookup throw.
        for(int i=0;i<lenSize;i++)
            width += glyphs[charset.indexOf(string.charAt(i))].getWidth();

        setBounds(x,y,width,glyphs[0].getHeight(),align);
    }

    /**
     * Paints this component.
     *
     * @param g the graphic context to paint on.
     */
    @Override
    public void paint(Graphics g) {
        if(text == null || text.equals(""))
            return;

        Image glyph;
        int lenSize = text.length();
        int xOffset = 0;
        for(int i=0;i<lenSize;i++) {
            glyph = glyphs[charset.indexOf(text.charAt(i))];
            g.drawImage(glyph,getX()+xOffset,getDrawY(),6);
            xOffset += glyph.getWidth();
        }
    }
}
