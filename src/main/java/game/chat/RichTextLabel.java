/*
 * Lays out and paints rich text. The input may hold colour codes (¤ plus six hex digits), '$' line
 * breaks, and marker characters that stand for entries of two TextSources. parseLayout rewrites
 * each colour code as 'α' plus an index into colors. It rewrites each marker as the matching close
 * character, a slot digit and the entry text, then wraps the result by font width into glyphs.
 * drawGlyphs replays those lines, letting a per-entry WidgetList draw each entry's characters, and
 * the hitTest methods pass touches to those widgets.
 */
package game.chat;

import app.ui.layout.BaseView;
import java.util.Vector;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class RichTextLabel extends BaseView {
   /**
    * An open character in the input marks where the next source entry goes. parseLayout turns it
    * into the matching close character, the entry index and the entry text.
    */
   public static char LOWER_OPEN = 'ζ';
   public static char LOWER_CLOSE = 'η';
   public static char UPPER_OPEN = 'δ';
   public static char UPPER_CLOSE = 'ε';
   /**
    * One char array per wrapped line. The arrays still contain the two-character colour and slot
    * control pairs, which drawGlyphs interprets.
    */
   private char[][] glyphs;
   /**
    * RGB values parsed from the colour codes, in the order they appear.
    */
   private int[] colors;
   /**
    * Used as the starting draw colour until the first colour code.
    */
   private int selectedIndex;
   private boolean highlighted;
   /**
    * Indexed by the digit that follows LOWER_CLOSE; stays null when the lower source is missing or
    * empty.
    */
   private WidgetList[] lowerSlots;
   private WidgetList[] upperSlots;
   private Font font;
   private int lineHeight;
   private Image icon;
   private TextListener listener;
   private TextSource upperSource;
   private TextSource lowerSource;

   RichTextLabel(Font font) {
      this.font = font;
      // Each wrapped line is six more than font.getHeight() tall.
      this.lineHeight = font.getHeight() + 6;
   }

   public RichTextLabel(Font font, String text, int width, TextSource upperSource, TextSource lowerSource, TextListener listener) {
      this(font);
      this.listener = listener;
      this.upperSource = upperSource;
      this.lowerSource = lowerSource;
      this.setContent(text, this.anchorX, this.anchorY, width);
      // The label starts with the height of all its wrapped lines.
      this.setBounds(this.anchorX, this.anchorY, width, this.glyphs.length * this.lineHeight, 20);
   }

   public RichTextLabel(Image icon, Font font, String text, int width, TextSource upperSource, TextSource lowerSource, TextListener listener) {
      this(font);
      this.listener = listener;
      this.icon = icon;
      this.upperSource = upperSource;
      this.lowerSource = lowerSource;
      this.setContent(text, this.anchorX, this.anchorY, width);
      this.setBounds(this.anchorX, this.anchorY, width, this.glyphs.length * this.lineHeight, 20);
   }

   /**
    * Moves the slot's widget to the current pen position, with x passed through onTouchDown and y
    * through onTouchUp. It then renders the widget and advances it by one character. When the
    * widget runs out of characters, it is reset and -1 is returned, so the characters that follow
    * draw as plain text again.
    */
   private byte updateSlot(Graphics graphics, WidgetList[] slots, int offsetX, int line, byte slot) {
      slots[slot].onTouchDown(this.getX() + offsetX, slots[slot].getIndex());
      slots[slot].onTouchUp(this.getTop() + this.lineHeight * line, slots[slot].getIndex());
      slots[slot].render(graphics);
      slots[slot].advance();
      if (!slots[slot].hasMore()) {
         slots[slot].reset();
         slot = -1;
      }

      return slot;
   }

   /**
    * Replaces successive markers with entry 0, 1, and so on, until no marker remains or the
    * entries run out. For example, "aδbδ" with upper texts "X" and "Y" becomes "aε0Xbε1Y".
    */
   private String replaceMarkers(String text, TextSource source, char marker, char replacement) {
      byte index = 0;

      String result;
      for(result = text; source.size() > 0 && result.indexOf(marker) != -1; result = this.replaceMarker(result, source, marker, replacement, index++)) {
         if (index >= source.size()) {
            break;
         }
      }

      return result;
   }

   private String replaceMarker(String text, TextSource source, char marker, char replacement, byte index) {
      int position = text.indexOf(marker);
      // The index is added in decimal, while slotIndex later reads a single digit, so only entries
      // 0 to 9 map to a slot.
      return String.valueOf(text.substring(0, position)) + replacement + index + source.getText(index) + text.substring(position + 1, text.length());
   }

   /**
    * True when six hex digits follow position: "¤ff0000" passes, while "¤ab" fails because it is
    * too short.
    */
   private boolean isColorCode(String text, int position) {
      if (position + 7 > text.length()) {
         return false;
      }

      for(int i = position + 1; i < position + 7; ++i) {
         if (Character.digit(text.charAt(i), 16) < 0) {
            return false;
         }
      }

      return true;
   }

   /**
    * Returns -1 when slots is null, when the char is not a decimal digit, or when the digit is
    * past the last slot.
    */
   private byte slotIndex(WidgetList[] slots, char digit) {
      int value = Character.digit(digit, 10);
      return slots != null && value >= 0 && value < slots.length ? (byte)value : -1;
   }

   /**
    * The character stored after 'α' is the raw index value, not a digit char; char 0 means the
    * first colour, which is why drawGlyphs compares it to colors.length directly.
    */
   private String extractColorCode(String text, Vector codes, char index) {
      int position = text.indexOf(164);
      codes.addElement(text.substring(position + 1, position + 7));
      return String.valueOf(text.substring(0, position)) + 'α' + index + text.substring(position + 7, text.length());
   }

   private void parseLayout(String text, int maxWidth) {
      Vector codes = new Vector();

      // every "¤rrggbb" colour code becomes 'α' followed by its index in colors
      char codeIndex = 0;
      int codePosition;
      while ((codePosition = text.indexOf(164)) != -1) {
         if (this.isColorCode(text, codePosition)) {
            text = this.extractColorCode(text, codes, codeIndex);
            ++codeIndex;
         } else {
            // A ¤ that is not followed by six hex digits is dropped, and the rest of the text is
            // kept.
            text = text.substring(0, codePosition) + text.substring(codePosition + 1);
         }
      }

      // Markers are replaced after colour codes are extracted, so the entry text inserted here is
      // never scanned for colour codes.
      if (this.upperSource != null) {
         text = this.replaceMarkers(text, this.upperSource, UPPER_OPEN, UPPER_CLOSE);
      }

      if (this.lowerSource != null) {
         text = this.replaceMarkers(text, this.lowerSource, LOWER_OPEN, LOWER_CLOSE);
      }

      this.colors = new int[codes.size()];

      for(int i = 0; i < codes.size(); ++i) {
         this.colors[i] = Integer.parseInt((String)codes.elementAt(i), 16);
      }

      int length = text.length();
      Vector lines = new Vector();
      Vector lineWidths = new Vector();
      int lineWidth = 0;
      String line = "";
      // The first line starts already as wide as the icon plus 10 px, so text wraps around the
      // icon.
      if (this.icon != null) {
         lineWidth += this.icon.getWidth() + 10;
      }

      for(int position = 0; position < length; ++position) {
         // '$' (36) ends the line and is itself dropped. Text ending in '$' therefore adds no
         // empty final line, and empty text produces no lines at all.
         if (text.charAt(position) == 36) {
            lines.addElement(line);
            lineWidths.addElement(String.valueOf(lineWidth));
            lineWidth = 0;
            line = "";
         } else if (text.charAt(position) == 'α' && position + 1 < length) {
            line = String.valueOf(line) + text.charAt(position);
            ++position;
            line = String.valueOf(line) + text.charAt(position);
            if (position == length - 1) {
               lines.addElement(line);
               lineWidths.addElement(String.valueOf(lineWidth));
               break;
            }
         } else if (text.charAt(position) == LOWER_CLOSE && position + 1 < length) {
            line = String.valueOf(line) + text.charAt(position);
            ++position;
            line = String.valueOf(line) + text.charAt(position);
            if (position == length - 1) {
               lines.addElement(line);
               lineWidths.addElement(String.valueOf(lineWidth));
               break;
            }
         } else if (text.charAt(position) == UPPER_CLOSE && position + 1 < length) {
            line = String.valueOf(line) + text.charAt(position);
            ++position;
            line = String.valueOf(line) + text.charAt(position);
            if (position == length - 1) {
               lines.addElement(line);
               lineWidths.addElement(String.valueOf(lineWidth));
               break;
            }
         } else {
            // Each other character is measured and wraps when it would exceed maxWidth. With
            // maxWidth 100, width so far 95 and a 10 px char, the line is flushed and the char
            // starts a new line of width 10.
            int charWidth = this.font.charWidth(text.charAt(position));
            if (lineWidth + charWidth <= maxWidth) {
               lineWidth += charWidth;
               line = String.valueOf(line) + text.charAt(position);
               if (position == length - 1) {
                  lines.addElement(line);
                  lineWidths.addElement(String.valueOf(lineWidth));
               }
            } else {
               lines.addElement(line);
               lineWidths.addElement(String.valueOf(lineWidth));
               lineWidth = 0 + charWidth;
               line = "";
               line = String.valueOf(line) + text.charAt(position);
               if (position == length - 1) {
                  lines.addElement(line);
                  lineWidths.addElement(String.valueOf(lineWidth));
               }
            }
         }
      }

      this.glyphs = new char[lines.size()][];

      for(int i = 0; i < this.glyphs.length; ++i) {
         this.glyphs[i] = ((String)lines.elementAt(i)).toCharArray();
      }

      // Each upper entry gets a widget built from its own text, width, height and text again.
      if (this.upperSource != null && this.upperSource.size() > 0) {
         this.upperSlots = new WidgetList[this.upperSource.size()];

         for(int i = 0; i < this.upperSlots.length; ++i) {
            this.upperSlots[i] = new WidgetList();
            this.upperSlots[i].addChars(this.upperSource.getText(i).toCharArray(), 2, this.upperSource.getWidth(i), this.upperSource.getHeight(i), this.font, this.lineHeight, 20, this.listener, this.upperSource.getText(i));
         }
      }

      if (this.lowerSource != null && this.lowerSource.size() > 0) {
         this.lowerSlots = new WidgetList[this.lowerSource.size()];
         // Every lower widget is handed the first upper entry's text, or "" when there is none.
         String firstUpperText = "";
         if (this.upperSource != null && this.upperSource.size() > 0) {
            firstUpperText = this.upperSource.getText(0);
         }

         for(int i = 0; i < this.lowerSlots.length; ++i) {
            this.lowerSlots[i] = new WidgetList();
            this.lowerSlots[i].addCharsWithFlag(this.lowerSource.getText(i).toCharArray(), 1, this.lowerSource.getWidth(i), this.lowerSource.getHeight(i), this.lowerSource.isEnabled(i), this.font, this.lineHeight, 20, this.listener, firstUpperText);
         }
      }

   }

   /**
    * Re-parses the text and resizes the label; 3 lines at lineHeight 30 give a height of 90.
    */
   public void setContent(String text, int x, int y, int width) {
      this.parseLayout(text, width);
      this.setBounds(x, y, width, this.glyphs.length * this.lineHeight, 20);
   }

   @Override
   public void paint(Graphics graphics) {
      this.drawGlyphs(graphics);
   }

   public void setHighlighted(boolean highlighted) {
      this.highlighted = highlighted;
   }

   /**
    * Colour and the active slot carry over from line to line, so an entry wrapped onto the next
    * line keeps drawing through its widget. slotKind starts as '0', which matches neither close
    * marker.
    */
   public void drawGlyphs(Graphics graphics) {
      byte slot = -1;
      int color = this.selectedIndex;
      char slotKind = 48;

      for(int line = 0; line < this.glyphs.length; ++line) {
         int offsetX = 0;
         if (line == 0 && this.icon != null) {
            offsetX = this.icon.getWidth() + 10;
         }

         for(int position = 0; position < this.glyphs[line].length; ++position) {
            if (this.glyphs[line][position] == 'α') {
               char code = this.glyphs[line][++position];
               // An out-of-range colour index is skipped, and the current colour is kept.
               if (code < this.colors.length) {
                  color = this.colors[code];
               }
            } else if (this.glyphs[line][position] == LOWER_CLOSE) {
               slotKind = LOWER_CLOSE;
               slot = this.slotIndex(this.lowerSlots, this.glyphs[line][++position]);
            } else if (this.glyphs[line][position] == UPPER_CLOSE) {
               slotKind = UPPER_CLOSE;
               slot = this.slotIndex(this.upperSlots, this.glyphs[line][++position]);
            } else {
               if (slot >= 0) {
                  if (slotKind == LOWER_CLOSE) {
                     slot = this.updateSlot(graphics, this.lowerSlots, offsetX, line, slot);
                  } else if (slotKind == UPPER_CLOSE) {
                     slot = this.updateSlot(graphics, this.upperSlots, offsetX, line, slot);
                  }
               } else {
                  graphics.setColor(color);
                  graphics.drawChar(this.glyphs[line][position], this.getX() + offsetX, this.getTop() + this.lineHeight * line, 20);
               }

               // Characters drawn by a slot widget still advance offsetX, so they take up the same
               // width that parseLayout measured.
               offsetX += this.font.charWidth(this.glyphs[line][position]);
            }
         }
      }

      if (this.icon != null) {
         // The icon is drawn after the text, at the left edge, half of font.getHeight() below the top.
         graphics.drawImage(this.icon, this.getX(), this.getTop() + (this.font.getHeight() >> 1), 6);
      }

   }

   /**
    * Passes the touch to each lower widget in turn and returns true at the first one that handles
    * it. Returns false when none does or there are no lower slots.
    */
   public boolean hitTestLower(int x, int y) {
      boolean hit = false;
      if (this.lowerSlots != null) {
         for(int i = 0; i < this.lowerSlots.length; ++i) {
            if (this.lowerSlots[i].handleTouch(x, y)) {
               return true;
            }
         }
      }

      return hit;
   }

   /**
    * Same as hitTestLower, for the upper entries' widgets.
    */
   public boolean hitTestUpper(int x, int y) {
      boolean hit = false;
      if (this.upperSlots != null) {
         for(int i = 0; i < this.upperSlots.length; ++i) {
            if (this.upperSlots[i].handleTouch(x, y)) {
               return true;
            }
         }
      }

      return hit;
   }

   public boolean getHighlighted() {
      return this.highlighted;
   }

   public void setSelectedIndex(int selectedIndex) {
      this.selectedIndex = selectedIndex;
   }
}
