/*
 * Lays text out into lines limited by width and draws one page of them with inline color changes.
 * parseLines first swaps each marker-plus-six-hex-digit tag for a two-character code and stores
 * the parsed colors. It then splits the text at the separator character, or wherever the next
 * glyph would exceed the width. setText runs the parse and derives lines per page and page count
 * from the box height, and drawPage walks the lines from firstLine, switching color at each code
 * and placing glyphs with one of three alignments.
 */
package ui;

import java.util.Vector;

import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;

public class PagedText {
    private int originX;
    private int originY;
    private char[][] lines;
    private int[] lineWidths;
    private int[] colorCodes;
    private int linesPerPage;
    private int firstLine;
    private int currentColor;
    private int shadowColor;
    private int pageCount;
    private int maxWidth;
    /**
     * Starts a color tag made of six hexadecimal digits.
     */
    private final char markerChar = '¤';
    /**
     * Forces a line break; the character itself is not stored in any line.
     */
    private final char separatorChar = '$';
    private Font font;
    private int markerWidth;
    private int lineHeight;
    private int baseWidth;
    private int lineSpacing;
    private int boxWidth;
    private int boxHeight;

    /**
     * This constructor leaves lines null, so setText must run before drawPage. lineSpacing equals
     * the font height and is the vertical step between drawn lines.
     */
    public PagedText() {
       this.font = Font.getFont(0, 0, 12);
       this.markerWidth = this.font.charWidth('我');
       this.lineHeight = this.font.getHeight();
       this.baseWidth = this.markerWidth;
       this.lineSpacing = this.lineHeight;
    }
    
    public PagedText(String text, int originX, int originY, int width, int height) {
       this.font = Font.getFont(0, 0, 12);
       this.markerWidth = this.font.charWidth('我');
       this.lineHeight = this.font.getHeight();
       this.baseWidth = this.markerWidth;
       this.lineSpacing = this.lineHeight;
       this.boxWidth = width;
       this.boxHeight = height;
       this.setText(text, originX, originY, width, height);
    }

    // Replaces the first marker and its six hex digits with 'α' followed by the tag's index.
    private String extractTag(String source, Vector tags, char index) {
        int markerAt = source.indexOf(markerChar);
        // The tag needs six characters after the marker; with fewer, substring throws.
        String tag = source.substring(markerAt + 1, markerAt + 7);
        tags.addElement(tag);
        // index is a char, so its numeric value is stored directly and later indexes colorCodes.
        // Example: the third tag becomes 'α' followed by char 2.
        return source.substring(0, markerAt) + 'α' + index + source.substring(markerAt + 7, source.length());
    }
    
    private void parseLines(String text, int width) {
        Vector tags = new Vector();
        char index = 0;
        while (text.indexOf(markerChar) != -1) {
            text = this.extractTag(text, tags, index);
            index++;
        }
        this.colorCodes = new int[tags.size()];
        for (index = 0; index < tags.size(); index++) {
             // Each tag is parsed as base 16, so "FF0000" gives 0xFF0000; a tag that is not hex
             // throws NumberFormatException.
             this.colorCodes[index] = Integer.parseInt((String)tags.elementAt(index), 16);
        }
        int textLength = text.length();
        Vector collected = new Vector();
        Vector offsets = new Vector();
        String line = "";
        int offsetIndex = 0;
        // offsetIndex tracks the pixel width of the line being built and is saved as a string
        // beside it; color codes add no width.
        for (int i = 0; i < textLength; i++) {
             char currentChar = text.charAt(i);
             if (currentChar == separatorChar) {
                collected.addElement(line);
                offsets.addElement(String.valueOf(offsetIndex));
                offsetIndex = 0;
                line = "";
             } else if (currentChar == 'α') {
                line += text.charAt(i);
                i++;
                line += text.charAt(i);
                if (i == textLength - 1) {
                    collected.addElement(line);
                    offsets.addElement(String.valueOf(offsetIndex));
                    break;
                }
             } else {
                // A glyph that fits is appended. One that does not fit closes the current line and
                // starts the next one. Example: with width 30 and glyphs 12 wide, two fit (24),
                // the third would make 36, so it begins a new line.
                int charWidth = this.font.charWidth(text.charAt(i));
                if (offsetIndex + charWidth <= width) {
                    offsetIndex += charWidth;
                    line += text.charAt(i);
                    if (i == textLength - 1) {
                        collected.addElement(line);
                        offsets.addElement(String.valueOf(offsetIndex));
                    }
                } else {
                   collected.addElement(line);
                   offsets.addElement(String.valueOf(offsetIndex));
                   offsetIndex = 0;
                   offsetIndex += charWidth;
                   line = "";
                   line += text.charAt(i);
                   if (i == textLength - 1) {
                     collected.addElement(line);
                     offsets.addElement(String.valueOf(offsetIndex));
                   }
                }
             }
        }
        this.lines = new char[collected.size()][];
        for (int l = 0; l < this.lines.length; l++) {
             this.lines[l] = ((String)collected.elementAt(l)).toCharArray();
        }
        this.lineWidths = new int[offsets.size()];
        for (int w = 0; w < this.lineWidths.length; w++) {
             this.lineWidths[w] = Integer.parseInt((String)offsets.elementAt(w));
        }
    }
    
    /**
     * Draws the character in the shadow color one pixel to the right, left, up and down, then once
     * in color on top, giving a one-pixel outline. shadowColor is never assigned in this class, so
     * it stays 0.
     */
    private void drawGlyphOutline(Graphics g, char character, int x, int y, int anchor, int color, int shadow) {
        g.setColor(shadow);
        g.drawChar(character, x + 1, y, anchor);
        g.drawChar(character, x - 1, y, anchor);
        g.drawChar(character, x, y - 1, anchor);
        g.drawChar(character, x, y + 1, anchor);
        g.setColor(color);
        g.drawChar(character, x, y, anchor);
    }
    
    public void setOriginX(int x) {
        this.originX = x;
    }
    
    public void setText(String str, int x, int y, int width, int height) {
       this.parseLines(str, width);
       this.boxWidth = width;
       this.originX = x;
       this.originY = y;
       // linesPerPage is kept between 1 and the line count. Example: height 40 and lineHeight 12
       // give (40-12+1)%12 = 5, so (28/12)+1 = 3 lines. pageCount is the line count divided by
       // that, rounded up and at least 1: 7 lines give 3 pages.
       this.linesPerPage = Math.max(1, Math.min(this.lines.length,
       (height - this.lineHeight + 1) % this.lineHeight == 0 ? (height - this.lineHeight) / this.lineHeight : (height - this.lineHeight) / this.lineHeight + 1));
       this.pageCount = Math.max(1,
       this.lines.length % this.linesPerPage == 0 ? this.lines.length / this.linesPerPage : this.lines.length / this.linesPerPage + 1);

       // maxWidth is never reset, so it holds the widest line seen across all setText calls.
       for (int i = 0; i < this.lineWidths.length; i++) {
           this.maxWidth = Math.max(this.lineWidths[i], this.maxWidth);
       }
    }

    /**
     * Same as drawPage without the outline.
     */
    public void draw(Graphics g, int color, int alignment) {
        this.drawPage(g, color, alignment, false);
    }

    /**
     * Draws up to linesPerPage lines starting at firstLine, which this class never changes. The
     * color starts as the given value and carries across lines until a code switches it.
     */
    public void drawPage(Graphics g, int color, int alignment, boolean shadowed) {
        this.currentColor = color;
        for (int linePos = 0; linePos < this.linesPerPage && this.firstLine + linePos < this.lines.length; linePos++) {
             int x = 0;
             for (int pos = 0; pos < this.lines[this.firstLine + linePos].length; pos++) {
                  if (this.lines[this.firstLine + linePos][pos] == 'α') {
                      // The char after the code indexes colorCodes, and pos is advanced past it,
                      // so it is never drawn.
                      this.currentColor = this.colorCodes[this.lines[this.firstLine + linePos][++pos]];
                  } else {
                     g.setColor(this.currentColor);
                     switch (alignment) {
                         case 0:
                             if (shadowed) {
                                 // Alignment 0 draws at the origin plus x with anchor 0x14.
                                 this.drawGlyphOutline(g, this.lines[this.firstLine + linePos][pos], this.originX + x,
                                 this.originY + this.lineSpacing * linePos, 0x14, this.currentColor, this.shadowColor);
                             } else {
                                 g.drawChar(this.lines[this.firstLine + linePos][pos], this.originX + x,
                                 this.originY + this.lineSpacing * linePos, 0x14);
                             }
                             break;
                         case 1:
                             if (shadowed) {
                                 // Alignment 1 centers the line by adding half of the spare width:
                                 // a boxWidth of 100 and a line width of 60 shift it right by 20.
                                 this.drawGlyphOutline(g, this.lines[this.firstLine + linePos][pos],
                                 this.originX + (this.boxWidth - this.lineWidths[this.firstLine + linePos] >> 1) + x,
                                 this.originY + this.lineSpacing * linePos, 0x14, this.currentColor, this.shadowColor);
                             } else {
                                 g.drawChar(this.lines[this.firstLine + linePos][pos],
                                 this.originX + (this.boxWidth - this.lineWidths[this.firstLine + linePos] >> 1) + x,
                                 this.originY + this.lineSpacing * linePos, 0x14);
                             }
                             break;
                         case 2:
                             if (shadowed) {
                                 // Alignment 2 uses the same x as alignment 0 but anchor 0x24. Any
                                 // other alignment draws nothing but still advances x.
                                 this.drawGlyphOutline(g, this.lines[this.firstLine + linePos][pos], this.originX + x,
                                 this.originY + this.lineSpacing * linePos, 0x24, this.currentColor, this.shadowColor);
                             } else {
                                 g.drawChar(this.lines[this.firstLine + linePos][pos], this.originX + x,
                                 this.originY + this.lineSpacing * linePos, 0x24);
                             }
                             break;
                         default:
                             break;
                     }
                     // x grows by each drawn glyph's width, using the same font widths that
                     // parseLines measured.
                     x += this.font.charWidth(this.lines[this.firstLine + linePos][pos]);
                 }
            }
        }
    }

    public void setOriginY(int y) {
       this.originY = y;
    }
}
