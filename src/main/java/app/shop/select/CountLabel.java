/*
 * Shows a styled label inside an image frame, optionally followed by a bracketed count, and
 * switches both to a highlight colour together. setCount builds the count string, and nothing is
 * drawn after the label until it has been called.
 */
package app.shop.select;

import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.cell.Cell;
import engine.GameCanvas;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;

public class CountLabel extends Cell {

    private StyledText label;
    private ImageWidget frame;
    /**
     * Stays null until setCount runs.
     */
    private String text;
    private boolean highlighted;

    public CountLabel(Font font, String text) {
        this.frame = new ImageWidget(loadBitmap("rect8.png", 5));
        this.label = new StyledText(font, text);
        this.label.setBaseColor(0xffffff);
        // The height is the frame's getY() plus 8.
        setBounds(anchorX, anchorY, frame.getSpan(), frame.getY() + 8,
                align);
    }

    @Override
    public void paint(Graphics target) {
        frame.setPosition(getDrawX(), getDrawY(), 3);
        frame.paint(target);
        label.setPosition(frame.getX() + 40, frame.getDrawY(), 6);
        label.paint(target);
        if (text != null) {
            // The count is drawn in FONT_18, and the font is set back to GameCanvas.font
            // afterwards so later drawing keeps the default.
            target.setFont(GameUtil.FONT_18);
            if (highlighted) {
                target.setColor(0xffcc33);
            } else {
                target.setColor(0xffffff);
            }
            // Raising the baseline by half the font height lines the count up with the label's
            // draw y.
            target.drawString(text, label.getLeft() + 4, label.getDrawY() - (GameUtil.FONT_18.getHeight() >> 1), 20);
            target.setFont(GameCanvas.font);
        }
    }

    public void setHighlighted(boolean flag) {
        this.highlighted = flag;
        if (this.highlighted) {
            label.setBaseColor(0xffcc33);
        } else {
            label.setBaseColor(0xffffff);
        }
    }

    public void setCount(int count, int slots) {
        final StringBuffer tmp = new StringBuffer();
        tmp.append('(');
        tmp.append(count);
        // A slots value of 0 or less drops the limit. Count 3 with slots 10 gives "(3/10)"; count
        // 3 with slots 0 gives "(3)".
        if (slots > 0) {
            tmp.append('/');
            tmp.append(slots);
        }
        this.text = tmp.append(')').toString();
    }
}
