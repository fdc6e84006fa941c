/*
 * Draws digits and 'x' as a row of bitmap glyphs that overlap their neighbours, with one image per
 * charset character loaded in the constructor. setTextAt sums each glyph width minus 2 to size the
 * bounds, and paint advances by the same reduced width after each glyph. Each glyph is therefore
 * drawn 2 pixels closer to the one before it than its own width.
 */
package app.ui.digits;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class TightXDigitText extends TextRenderer {
    private final String charset = "0123456789x";

    private String text;
    private int length;

    private Image[] glyphs;

    public TightXDigitText() {
        this("",0,0,20);
    }

    public TightXDigitText(String text) {
        this(text,0,0,20);
    }

    public TightXDigitText(String text, int x, int y, int align) {
        char[] charList = charset.toCharArray();
        glyphs = new Image[charList.length];
        for(int i=0;i<glyphs.length;i++) {
            glyphs[i] = loadBitmap("number_k_"+charList[i]+".png", 0x08);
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
            width += glyphs[charset.indexOf(string.charAt(i))].getWidth() - 2;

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
            // This advance must stay equal to the per-glyph width used in setTextAt, or the
            // drawing would no longer fit the bounds.
            xOffset += glyph.getWidth()-2;
        }
    }
}
