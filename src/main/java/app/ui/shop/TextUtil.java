/*
 * Small static helpers for UI code: integer easing toward a target, text width counting, a
 * coloured durability string, and text drawn with shadows or outlines. Colour codes are the
 * character 0xA4 followed by six hex digits, which formatHealth writes and measureWidth skips.
 * Every drawing helper that takes a Font sets it, and afterwards sets GameCanvas.font rather than
 * the font the caller had.
 */
package app.ui.shop;

import engine.GameCanvas;
import java.util.Random;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;

public class TextUtil {
    private static final Random RANDOM = new Random();

    public static int easeTowards(int target, int current) {
        if (current != target) {
            if (current < target) {
                // Subtraction binds tighter than the shift, so this moves half the gap, at least
                // 1: from 0 toward 10 it goes 5, 7, 8, 9, 10.
                current += Math.max(1, target - current >> 1);
            } else {
                current -= Math.max(1, current - target >> 1);
            }
        }
        return current;
    }

    public static int stepTowards(int target, int current, int step) {
        if (target != current) {
            if (current < target) {
                // Clamped so it never overshoots: current 8, step 5, target 10 gives 10.
                current = Math.min(target, current + step);
            } else {
                current = Math.max(target, current - step);
            }
        }
        return current;
    }

    /**
     * \u8ba1\u7b97\u5b57\u7b26\u4e32\u5bbd\u5ea6\uff08\u533a\u5206\u5168\u89d2\u4e0e\u534a\u89d2\uff09
     */
    public static int stringWidth(String text) {
        char[] chars = text.toCharArray();
        int width = 0;
        for (int i = 0; i < chars.length; i++) {
            // Chars below 255 count 1 and the rest 2, so two ASCII letters and one CJK char give
            // 4; this is a cell count, not pixels.
            if (chars[i] < 255) {
                width++;
            } else {
                width += 2;
            }
        }
        return width;
    }

    /**
     * \u8ba1\u7b97\u5e26\u989c\u8272\u4ee3\u7801\u7684\u5b57\u7b26\u4e32\u5bbd\u5ea6
     */
    public static int measureWidth(String text, Font font) {
        int length = text.length();
        int width = 0;
        for (int i = 0; i < length; i++) {
            if (text.charAt(i) == 0xA4) {
                // Together with the loop increment, this skips the marker and its six hex digits,
                // so the code adds no width.
                i += 6;
                continue;
            }
            width += font.charWidth(text.charAt(i));
        }
        return width;
    }

    /**
     * \u7ed8\u5236\u5e26\u9634\u5f71\u7684\u6587\u5b57\uff08\u989c\u8272\u7248\uff09
     */
    public static void drawShadowText(Graphics g, String text, int x, int y, int anchor, int color, int shadowColor) {
        // Shadow first, one pixel right and down, so the main text drawn next covers it.
        g.setColor(shadowColor);
        g.drawString(text, x + 1, y + 1, anchor);
        g.setColor(color);
        g.drawString(text, x, y, anchor);
    }

    /**
     * \u7ed8\u5236\u6587\u5b57\uff08\u6307\u5b9a\u5b57\u4f53\uff09
     */
    public static void drawText(Graphics g, Font font, String text, int x, int y, int anchor) {
        g.setFont(font);
        g.drawString(text, x, y, anchor);
        g.setFont(GameCanvas.font);
    }

    /**
     * \u7ed8\u5236\u5e26\u9634\u5f71\u7684\u6587\u5b57\uff08\u6307\u5b9a\u5b57\u4f53+\u989c\u8272\uff09
     */
    public static void drawFramedText(Graphics g, Font font, String text, int x, int y, int anchor, int color, int shadowColor) {
        g.setFont(font);
        drawShadowText(g, text, x, y, anchor, color, shadowColor);
        g.setFont(GameCanvas.font);
    }

    /**
     * \u7ed8\u5236\u5e26\u63cf\u8fb9\u7684\u6587\u5b57
     */
    public static void drawOutlinedText(Graphics g, Font font, String text, int x, int y, int anchor, int color, int outlineColor) {
        g.setFont(font);
        g.setColor(outlineColor);
        // Four diagonal copies one pixel out form the outline before the fill is drawn on top.
        g.drawString(text, x - 1, y - 1, anchor);
        g.drawString(text, x - 1, y + 1, anchor);
        g.drawString(text, x + 1, y - 1, anchor);
        g.drawString(text, x + 1, y + 1, anchor);
        g.setColor(color);
        g.drawString(text, x, y, anchor);
        g.setFont(GameCanvas.font);
    }

    /**
     * \u683c\u5f0f\u5316\u8010\u4e45\u6570\u503c\uff08\u5f69\u8272\uff09
     */
    public static String formatHealth(int current, int max) {
        String result;
        if (max <= 0) {
            result = "-/-";
        } else if (max == 10000) {
            result = new StringBuffer().append('\u00a4').append("FFE384").append("\u6c38\u4e0d\u78e8\u635f").toString();
        } else {
            // The integer percent picks the colour code for the current value. E.g. 30 of 100 is
            // 30, which is under 50, so the code is E3170D, followed by 30, code FFFFFF and
            // "/100".
            int percent = current * 100 / max;
            StringBuffer buf = new StringBuffer();
            buf.append('\u00a4');
            if (percent > 100) {
                buf.append("00FF00");
            } else if (percent < 25) {
                buf.append("FF0000");
            } else if (percent < 50) {
                buf.append("E3170D");
            } else if (percent < 75) {
                buf.append("FFFF00");
            } else {
                buf.append("FFFFFF");
            }
            buf.append(current);
            buf.append('\u00a4');
            buf.append("FFFFFF");
            buf.append("/" + max);
            result = buf.toString();
        }
        return result;
    }

    /**
     * \u6307\u6570\u7f13\u52a8\uff08\u79fb\u4f4d\u7248\uff09
     */
    public static int easeTowardsBy(int target, int current, int shift) {
        if (current != target) {
            if (current < target) {
                // shift sets the fraction moved: 1 matches easeTowards, and with 2 the first step
                // from 0 toward 20 is 5.
                current += Math.max(1, target - current >> shift);
            } else {
                current -= Math.max(1, current - target >> shift);
            }
        }
        return current;
    }

    /**
     * \u751f\u6210\u968f\u673a\u6574\u6570
     */
    public static final int randomRange(int start, int offset) {
        // nextInt() % (offset + 1) lies in -offset..offset, and abs folds it to 0..offset, so
        // start 3 and offset 2 give 3, 4 or 5; offset 0 or less returns start.
        return (offset > 0 ? Math.abs(RANDOM.nextInt() % (offset + 1)) : 0) + start;
    }

    /**
     * \u7ed8\u5236\u7c97\u63cf\u8fb9\u6587\u5b57
     */
    public static void drawThickOutlinedText(Graphics g, Font font, String text, int x, int y, int anchor, int fillColor, int shadowColor) {
        g.setFont(font);
        g.setColor(shadowColor);
        // Like drawOutlinedText but two pixels out, giving a thicker outline.
        g.drawString(text, x - 2, y - 2, anchor);
        g.drawString(text, x - 2, y + 2, anchor);
        g.drawString(text, x + 2, y - 2, anchor);
        g.drawString(text, x + 2, y + 2, anchor);
        g.setColor(fillColor);
        g.drawString(text, x, y, anchor);
        g.setFont(GameCanvas.font);
    }
}
