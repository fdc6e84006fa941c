/*
 * Draws a digits-only string as a row of bitmap glyphs, with one image loaded per charset
 * character and stored at that character's index. setTextAt saves the text and sizes the bounds to
 * the summed glyph widths and the '0' glyph height. paint then draws the glyphs left to right,
 * each offset by the widths of the glyphs before it.
 */
package app.ui.digits;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class PlainDigitText extends TextRenderer {
    private final String charset = "0123456789";

    private String text;
    private int length;

    private Image[] glyphs;

    public PlainDigitText() {
        this("",0,0,20);
    }

    public PlainDigitText(String text) {
        this(text,0,0,20);
    }

    public PlainDigitText(String text, int x, int y, int align) {
        char[] charList = charset.toCharArray();
        glyphs = new Image[charList.length];
        for(int i=0;i<glyphs.length;i++) {
            glyphs[i] = loadBitmap("number_t_"+charList[i]+".png", 0x08);
        }
        setTextAt(text,x,y,align);
    }

    @Override
    public void setText(String string) {
        // Reuses the anchor position and alignment already stored on the base class, so a new
        // value is re-measured without moving the anchor.
        setTextAt(string,anchorX,anchorY,align);
    }

    @Override
    public void setTextAt(String string, int x, int y, int align) {
        text = string;
        length = text.length();

        int lenSize = string.length();
        int width = 0;

        // Only '0' to '9' are accepted; any other character makes indexOf return -1, and the
        // lookup throws.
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
