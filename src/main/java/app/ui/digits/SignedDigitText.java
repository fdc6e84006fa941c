/*
 * Draws signed numbers made of digits and '-' as a row of bitmap glyphs, loaded once and indexed
 * by charset position. A space is also accepted as padding: it has no glyph, but setTextAt and
 * paint both give it the width of the '0' glyph, so the measured bounds match what is drawn.
 * setTextAt sets the bounds from the summed widths, and paint draws the glyphs left to right.
 */
package app.ui.digits;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class SignedDigitText extends TextRenderer {
    private final String charset = "0123456789-";

    private String text;
    private int length;

    private Image[] glyphs;

    public SignedDigitText() {
        this("",0,0,20);
    }

    public SignedDigitText(String text) {
        this(text,0,0,20);
    }

    public SignedDigitText(String text, int x, int y, int align) {
        char[] charList = charset.toCharArray();
        glyphs = new Image[charList.length];
        for(int i=0;i<glyphs.length;i++) {
            glyphs[i] = loadBitmap("number_q_"+charList[i]+".png", 0x08);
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

        for(int i=0;i<lenSize;i++) {
            // A space takes the '0' glyph width, so " 5" measures the same as "05"; any other
            // character outside charset makes indexOf return -1 and throws.
            if(string.charAt(i) == ' ') {
                width += glyphs[0].getWidth();
            } else {
                width += glyphs[charset.indexOf(string.charAt(i))].getWidth();
            }
        }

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
            // A space draws nothing but advances by the same width that setTextAt gave it, keeping
            // the drawing inside the bounds.
            if(text.charAt(i) == ' ')
                xOffset += glyphs[0].getWidth();
            else {
                glyph = glyphs[charset.indexOf(text.charAt(i))];
                g.drawImage(glyph, getX() + xOffset, getDrawY(), 6);
                xOffset += glyph.getWidth();
            }
        }
    }
}
