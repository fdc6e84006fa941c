/*
 * Draws digits and 'x' as a row of bitmap glyphs, one per charset character, loaded in the
 * constructor and stored at the matching index. setTextAt keeps the text and sets the bounds from
 * the summed glyph widths and the '0' glyph height. paint draws each glyph from getX(), advancing
 * by its full width, so glyphs sit edge to edge.
 */
package app.ui.digits;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class XDigitText extends TextRenderer {
    private final String charset = "0123456789x";

    private String text;
    private int length;

    private Image[] glyphs;

    public XDigitText() {
        this("",0,0,20);
    }

    public XDigitText(String text) {
        this(text,0,0,20);
    }

    public XDigitText(String text, int x, int y, int align) {
        char[] charList = charset.toCharArray();
        glyphs = new Image[charList.length];
        for(int i=0;i<glyphs.length;i++) {
            glyphs[i] = loadBitmap("number_m_"+charList[i]+".png", 0x08);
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

        // For "3x" the width is the '3' glyph plus the 'x' glyph; a character outside charset
        // makes indexOf return -1 and the lookup throw.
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
            // The x position is the running sum of the earlier glyph widths, the same sum
            // setTextAt used.
            g.drawImage(glyph,getX()+xOffset,getDrawY(),6);
            xOffset += glyph.getWidth();
        }
    }
}
