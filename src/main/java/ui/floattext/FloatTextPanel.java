package ui.floattext;

import app.model.AttributeNames;
import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.ImageCache;
import app.ui.shop.TextUtil;
import java.util.Vector;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * The gain feed at the screen edge: each item, skill or mercenary gained adds a row (icon, name and
 * count) that stays for a few seconds. The newest row is on top; tapping a row dismisses it.
 */
public class FloatTextPanel extends BaseView {
    private static final int MAX_ROWS = 5;
    private static final int ROW_HEIGHT = 28;
    private static final long LIFETIME = 5000L;
    private final Vector rows = new Vector();
    private boolean clicked;
    private boolean visible = true;

    public FloatTextPanel(int x, int y, int anchor) {
        this.setBounds(x, y, 180, ROW_HEIGHT * MAX_ROWS, anchor);
    }

    /**
     * Adds a row. kind tells what was gained (5 item, 6 mercenary, 7 skill); color is the quality
     * of the name.
     */
    public void addEntry(String icon, String name, int kind, int count, int color) {
        Row row = new Row();
        // Icons of items are in slot 2, the others in slot 6.
        row.icon = ImageCache.acquireImage(icon, kind == 5 ? 2 : 6);
        row.text = count > 0 ? name + " x" + count : name;
        row.color = AttributeNames.getQualityColor(color);
        row.time = System.currentTimeMillis();
        this.rows.insertElementAt(row, 0);
        if (this.rows.size() > MAX_ROWS) {
            this.rows.removeElementAt(MAX_ROWS);
        }
    }

    public void paint(Graphics g) {
        long now = System.currentTimeMillis();
        for (int i = this.rows.size() - 1; i >= 0; i--) {
            if (now - ((Row)this.rows.elementAt(i)).time > LIFETIME) {
                this.rows.removeElementAt(i);
            }
        }
        if (!this.visible) {
            return;
        }
        int right = this.getLeft();
        for (int i = 0; i < this.rows.size(); i++) {
            Row row = (Row)this.rows.elementAt(i);
            int y = this.getTop() + i * ROW_HEIGHT;
            int textX = right - 4;
            if (row.icon != null) {
                g.drawImage(row.icon, right - 4, y + (ROW_HEIGHT >> 1), 10);
                textX -= row.icon.getWidth() + 4;
            }
            TextUtil.drawOutlinedText(g, GameUtil.FONT_16, row.text, textX, y + (ROW_HEIGHT >> 1) - 8, 24, row.color, 0);
        }
    }

    /**
     * A press on a row dismisses it and counts as clicked until the next press.
     */
    public void handlePress(int x, int y) {
        this.clicked = false;
        if (this.visible && this.contains(x, y)) {
            int index = (y - this.getTop()) / ROW_HEIGHT;
            if (index >= 0 && index < this.rows.size()) {
                this.rows.removeElementAt(index);
                this.clicked = true;
            }
        }
    }

    public boolean isClicked() {
        return this.clicked;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void reset() {
        this.rows.removeAllElements();
        this.clicked = false;
    }

    private static class Row {
        Image icon;
        String text;
        int color;
        long time;
    }
}
