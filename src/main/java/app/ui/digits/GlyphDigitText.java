/*
 * Draws a digit string as a row of bitmap glyphs, one image per character, loaded in the
 * constructor and indexed by each character's position in charset. setTextAt stores the text and
 * sums the glyph widths to size the bounds, and paint draws the same glyphs left to right,
 * advancing by each width. setGlyphs swaps the images without resizing, so the bounds change only
 * on the next setText or setTextAt call.
 */
package app.ui.digits;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class GlyphDigitText extends TextRenderer {
    private final String charset = "0123456789";

    private String text;
    private int length;

    private Image[] glyphs;

    public GlyphDigitText() {
        this("",0,0,20);
    }

    public GlyphDigitText(String text) {
        this(text, 0, 0, 20);
    }

    public GlyphDigitText(String text, int x, int y, int align) {
        char[] charList = charset.toCharArray();
        glyphs = new Image[charList.length];
        for(int i=0;i<glyphs.length;i++) {
            glyphs[i] = loadBitmap("number_n_"+charList[i]+".png", 0x08);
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

    /**
     * The new array is indexed like charset, so slot i must hold the glyph for charset character
     * i.
     */
    public void setGlyphs(Image[] newSet) {
        glyphs = newSet;
    }
}
