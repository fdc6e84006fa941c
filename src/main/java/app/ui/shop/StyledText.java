/*
 * Splits a string into lines of char arrays and draws them glyph by glyph with inline colour
 * changes. Constructors and the set/layout methods run wrapText and size the view as the line
 * count times the font height plus spacing; paint then walks the stored lines. The current colour
 * starts at the base colour on each paint and carries over between lines, so a colour token stays
 * in effect until the next one. Outline and shadow styles draw their extra copies in the text
 * colour.
 */
package app.ui.shop;

import app.ui.layout.BaseView;
import engine.GameCanvas;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;

import java.util.Vector;

public class StyledText extends BaseView {
   private Font font;
   private String text;
   /**
    * Each element is a char[] for one line, with colour tokens included.
    */
   private Vector lines;
   private int textColor = 16777215;
   private int baseColor = 0;
   private int currentColor;
   /**
    * Right end and top of the last line's last glyph, updated only when drawing in style 0.
    */
   private int lastX;
   private int lastY;
   /**
    * Stored as a byte, so values outside -128 to 127 wrap: 200 becomes -56.
    */
   private byte spacing;
   private int style = 0;

   public StyledText(int lineSpacing, Font font, String text) {
      this.font = font;
      this.text = text;
      // Without a maximum width, the text wraps at its own measured width.
      this.width = TextUtil.measureWidth(text, font);
      this.lines = this.wrapText(text, this.width);
      this.spacing = (byte)lineSpacing;
      this.setBounds(this.anchorX, this.anchorY, this.width, (font.getHeight() + this.spacing) * this.lines.size(), this.align);
   }

   public StyledText(Font font, String text) {
      this.font = font;
      this.text = text;
      this.width = TextUtil.measureWidth(text, font);
      this.lines = this.wrapText(text, this.width);
      this.setBounds(this.anchorX, this.anchorY, this.width, font.getHeight() * this.lines.size(), this.align);
   }

   public StyledText(Font font, String text, int maxWidth) {
      this(font, text, 0, 0, maxWidth, 20);
   }

   public StyledText(Font font, String text, int maxWidth, int lineSpacing) {
      this(font, text, 0, 0, maxWidth, 20, lineSpacing);
   }

   public StyledText(Font font, String text, int x, int y, int anchor) {
      this.font = font;
      this.text = text;
      this.width = TextUtil.measureWidth(text, font);
      this.lines = this.wrapText(text, this.width);
      this.setBounds(x, y, this.width, this.lines.size() * font.getHeight(), anchor);
   }

   public StyledText(Font font, String text, int x, int y, int maxWidth, int anchor) {
      this.font = font;
      this.text = text;
      this.lines = this.wrapText(text, maxWidth);
      // The view width here is maxWidth, not the measured text width.
      this.setBounds(x, y, maxWidth, this.lines.size() * font.getHeight(), anchor);
   }

   public StyledText(Font font, String text, int x, int y, int maxWidth, int anchor, int lineSpacing) {
      this.font = font;
      this.text = text;
      this.lines = this.wrapText(text, maxWidth);
      this.spacing = (byte)lineSpacing;
      this.setBounds(x, y, maxWidth, this.lines.size() * (font.getHeight() + this.spacing), anchor);
   }

   // '¤' starts a colour token followed by six hex digits; '$' forces a line break
   private Vector wrapText(String source, int maxWidth) {
      Vector lines = new Vector();
      char[] chars = source.toCharArray();
      int width = 0;
      String line = "";
      int i = 0;

      while(true) {
         while(i < chars.length) {
            int j;
            int charWidth;
            // 164 is '¤'. The whole token is copied into the line but adds no width, so colour
            // codes never force a wrap. A '¤' with fewer than six characters after it is plain text.
            if(chars[i] == 164 && i + 6 < chars.length) {
               for(j = i; j < i + 7; ++j) {
                  line = line + chars[j];
               }

               i += 6;
               if(i == chars.length - 1) {
                  lines.addElement(line.toCharArray());
               }
            } else if(chars[i] == 36) {
               // The '$' itself is not kept, and the line is flushed even when it is empty, so
               // "a$$b" gives the lines "a", "" and "b".
               lines.addElement(line.toCharArray());
               line = "";
               width = 0;
            } else {
               charWidth = this.font.charWidth(chars[i]);
               if(width + charWidth <= maxWidth) {
                  width += charWidth;
                  line = line + chars[i];
                  // The last character flushes the line here because the loop has no final flush.
                  // A string ending in '$' therefore adds no trailing empty line, and an empty
                  // string gives no lines and height 0.
                  if(i == chars.length - 1) {
                     lines.addElement(line.toCharArray());
                  }
               } else {
                  // The line so far is flushed and the overflowing character starts the next one:
                  // with maxWidth 20 and 12-pixel glyphs, "abc" becomes three lines. A glyph wider
                  // than maxWidth on an empty line first flushes that empty line.
                  lines.addElement(line.toCharArray());
                  width = 0 + charWidth;
                  line = "" + chars[i];
                  if(i == chars.length - 1) {
                     lines.addElement(line.toCharArray());
                  }
               }
            }

            ++i;
         }

         return lines;
      }
   }

   public void setStyle(int style) {
      this.style = style;
   }

   public void setText(String text) {
      this.text = text;
      this.width = TextUtil.measureWidth(text, this.font);
      this.lines = this.wrapText(text, this.width);
      // Only the height is recomputed; position and anchor stay as before, and the width becomes
      // the measured text width.
      this.height = this.lines.size() * (this.font.getHeight() + this.spacing);
   }

   public void setTextWithWidth(String text, int width) {
      this.text = text;
      this.width = width;
      this.lines = this.wrapText(text, width);
      this.height = this.lines.size() * (this.font.getHeight() + this.spacing);
   }

   public void layoutText(String text, int x, int y, int maxWidth, int anchor) {
      // Lines and bounds change but the text field does not, so getText still returns the previous
      // string.
      this.lines = this.wrapText(text, maxWidth);
      this.setBounds(x, y, maxWidth, this.lines.size() * (this.font.getHeight() + this.spacing), anchor);
   }

   @Override
   public void paint(Graphics g) {
      g.setFont(this.font);
      int lineCount = this.lines.size();
      // Resetting here makes each paint start from the base colour rather than from the last token
      // of the previous frame.
      this.currentColor = this.baseColor;

      for(int row = 0; row < lineCount; ++row) {
         char[] chars = (char[])this.lines.elementAt(row);
         int offsetX = 0;

         for(int col = 0; col < chars.length; ++col) {
            // a colour token switches the colour of the characters that follow
            if(chars[col] == 164 && col + 6 < chars.length) {
               // The six characters after the token are parsed as hexadecimal, and a non-hex
               // character makes parseInt throw NumberFormatException. Tokens add nothing to
               // offsetX.
               this.currentColor = Integer.parseInt(new String(chars, col + 1, 6), 16);
               col += 6;
            } else {
               switch(this.style) {
               case 0:
                  g.setColor(this.currentColor);
                  // Row y is the top plus (font height + spacing) times the row: height 22,
                  // spacing 4 and row 2 give top + 52.
                  g.drawChar(chars[col], this.getX() + offsetX, this.getTop() + (this.font.getHeight() + this.spacing) * row, 20);
                  if(row == lineCount - 1) {
                     this.lastX = this.getX() + offsetX + this.font.charWidth(chars[col]);
                     this.lastY = this.getTop() + (this.font.getHeight() + this.spacing) * row;
                  }
                  break;
               case 1:
                  this.drawOutlinedChar(g, chars[col], this.getX() + offsetX, this.getTop() + (this.font.getHeight() + this.spacing) * row, 20, this.currentColor, this.textColor);
                  break;
               case 2:
                  this.drawWideOutline(g, chars[col], this.getX() + offsetX, this.getTop() + (this.font.getHeight() + this.spacing) * row, 20, this.currentColor, this.textColor);
                  break;
               case 3:
                  this.drawDropShadow(g, chars[col], this.getX() + offsetX, this.getTop() + (this.font.getHeight() + this.spacing) * row, 20, this.currentColor, this.textColor);
               }

               // Style values other than 0 to 3 draw nothing but still advance the x offset.
               offsetX += this.font.charWidth(chars[col]);
            }
         }
      }

      // The graphics font is set back to the canvas default for whatever draws next.
      g.setFont(GameCanvas.font);
   }

   private void drawOutlinedChar(Graphics g, char ch, int x, int y, int anchor, int color, int outlineColor) {
      // The outline copies are drawn first so that the glyph in the main colour ends up on top.
      g.setColor(outlineColor);
      g.drawChar(ch, x - 1, y - 1, anchor);
      g.drawChar(ch, x - 1, y + 1, anchor);
      g.drawChar(ch, x + 1, y - 1, anchor);
      g.drawChar(ch, x + 1, y + 1, anchor);
      g.setColor(color);
      g.drawChar(ch, x, y, anchor);
   }

   private void drawDropShadow(Graphics g, char ch, int x, int y, int anchor, int color, int shadowColor) {
      g.setColor(shadowColor);
      g.drawChar(ch, x + 1, y + 1, anchor);
      g.setColor(color);
      g.drawChar(ch, x, y, anchor);
   }

   public void drawWideOutline(Graphics g, char ch, int x, int y, int anchor, int color, int outlineColor) {
      g.setColor(outlineColor);
      g.drawChar(ch, x - 2, y - 2, anchor);
      g.drawChar(ch, x - 2, y + 2, anchor);
      g.drawChar(ch, x + 2, y - 2, anchor);
      g.drawChar(ch, x + 2, y + 2, anchor);
      g.setColor(color);
      g.drawChar(ch, x, y, anchor);
   }

   public void setBaseColor(int color) {
      this.baseColor = color;
   }

   public void setTextColor(int color) {
      this.textColor = color;
   }

   public void setColors(int baseColor, int textColor) {
      this.baseColor = baseColor;
      this.textColor = textColor;
   }

   public String getText() {
      return this.text;
   }

   public int getLastX() {
      return this.lastX;
   }

   public int getLastY() {
      return this.lastY;
   }

   public int getLineCount() {
      return this.lines.size();
   }
}
